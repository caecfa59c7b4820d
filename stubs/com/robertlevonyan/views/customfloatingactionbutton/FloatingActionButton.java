package com.robertlevonyan.views.customfloatingactionbutton;

/**
 * Stand-in for the CustomFloatingActionButton library, which no reachable registry serves. Home
 * only declares a field of this type, so the class is all that is needed.
 */
public class FloatingActionButton {
}
