// Stand-in for AndroidPicker (cn.qqtheme.framework), which no registry here serves: one county of the
// address data (read from city.json by fastjson: areaId, areaName).
package cn.qqtheme.framework.entity;

public class County {
    private String areaId;
    private String areaName;

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    @Override
    public String toString() {
        return areaName;
    }
}
