// Stands in for the image slider's indicator animations (the one used).
package com.smarteist.autoimageslider;

public enum IndicatorAnimations {
    WORM
}
