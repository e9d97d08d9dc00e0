// Stands in for the image slider's page transform animations (the one used).
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
