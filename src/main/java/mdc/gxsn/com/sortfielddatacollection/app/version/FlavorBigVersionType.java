/*
 * Integer codes for build flavors: one standard build (1) and nine provincial builds numbered 2 to
 * 10.
 */
package mdc.gxsn.com.sortfielddatacollection.app.version;

class FlavorBigVersionType {

    static final int TYPE_NORMALIZATION = 1;                    // 标准版

    /**
     * Provincial codes are consecutive, so each province maps to one distinct value.
     */
    static final int TYPE_JIANGSU = 2;                          // 江苏
    static final int TYPE_QINGHAI = 3;                          // 青海
    static final int TYPE_TIANJIN = 4;                          // 天津
    static final int TYPE_SICHUAN = 5;                          // 四川
    static final int TYPE_HUBEI = 6;                            // 湖北
    static final int TYPE_CHONGQING = 7;                        // 重庆
    static final int TYPE_NEIMENGGU = 8;                        // 内蒙
    static final int TYPE_SHANXI = 9;                           // 陕西
    static final int TYPE_GUANGDONG = 10;                       // 广东
}
