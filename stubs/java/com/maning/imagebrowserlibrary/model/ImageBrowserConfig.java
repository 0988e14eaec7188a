// Replacement for the MNImageBrowser fork: the browser's options (only the defaults the app uses).
package com.maning.imagebrowserlibrary.model;

public class ImageBrowserConfig {
    public enum TransformType {
        Transform_Default
    }

    public enum IndicatorType {
        Indicator_Number
    }

    public enum ScreenOrientationType {
        Screenorientation_Default
    }
}
