/*
 * Mutable holder of eight string fields, each with a plain getter and setter, plus a toString that
 * joins most of them into one readable line.
 */
package mdc.gxsn.com.sortfielddatacollection.app.bean.jsonbean;

public class MapAddressInfoBean {

    private String 省;

    private String 市;

    private String 县;

    private String 乡;

    private String 村;

    /**
     * This field has a getter and setter but is left out of toString, so its value never shows in
     * the printed form.
     */
    private String 城乡分类码;

    private String 街道;

    private String code;

    @Override
    public String toString() {
        // Builds text such as MapAddressInfoBean{省='a', 市='b', ...}; a null field prints as the
        // word null inside the quotes, and 城乡分类码 is skipped.
        return "MapAddressInfoBean{" +
                "省='" + 省 + '\'' +
                ", 市='" + 市 + '\'' +
                ", 县='" + 县 + '\'' +
                ", 乡='" + 乡 + '\'' +
                ", 村='" + 村 + '\'' +
                ", 街道='" + 街道 + '\'' +
                ", code='" + code + '\'' +
                '}';
    }

    public String get街道() {
        return 街道;
    }

    public void set街道(String 街道) {
        this.街道 = 街道;
    }

    public String get省() {
        return 省;
    }

    public void set省(String 省) {
        this.省 = 省;
    }

    public String get市() {
        return 市;
    }

    public void set市(String 市) {
        this.市 = 市;
    }

    public String get县() {
        return 县;
    }

    public void set县(String 县) {
        this.县 = 县;
    }

    public String get乡() {
        return 乡;
    }

    public void set乡(String 乡) {
        this.乡 = 乡;
    }

    public String get村() {
        return 村;
    }

    public void set村(String 村) {
        this.村 = 村;
    }

    public String get城乡分类码() {
        return 城乡分类码;
    }

    public void set城乡分类码(String 城乡分类码) {
        this.城乡分类码 = 城乡分类码;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
