/*
 * Stand-in for the Siemens phone API (served nowhere): it keeps the objects; painting them is
 * the renderer's work and draws nothing here.
 */
package com.siemens.mp.game;

import java.util.Vector;

public class GraphicObjectManager {
    private Vector objects = new Vector();

    public void addObject(GraphicObject object) {
        this.objects.addElement(object);
    }

    public void deleteObject(GraphicObject object) {
        this.objects.removeElement(object);
    }

    public void paint(ExtendedImage image, int x, int y) {
    }
}
