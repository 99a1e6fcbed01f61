package com.jalraria.jack;

// Marker type for the package-private constructors of the game threads
class GameCanvas$1 {
}
