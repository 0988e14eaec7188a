// Stand-in for the AMap location SDK (location service, not rebuilt): the app only declares a field of this type.
package com.amap.api.location;

public class AMapLocationClientOption {
}
