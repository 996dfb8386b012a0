/*
 * Feedback request body carrying device details (type, brand, IMEI, OS, product version) along
 * with the feedback text and a description. The fields keep capitalised names, so a serializer
 * that maps field names straight to keys writes keys such as EquipmentType and IMEI. All seven are
 * plain strings that stay null until set, and toString prints each of them for logging.
 */
package com.calsalin.engilsh.bean.mine;

public class FeedBackBody {

    private String EquipmentType;
    private String BrandName;
    private String IMEI;
    private String EquipmentOS;
    private String ProductVerNo;
    private String FeedBack;
    private String Description;

    public String getEquipmentType() {
        return EquipmentType;
    }

    public void setEquipmentType(String EquipmentType) {
        this.EquipmentType = EquipmentType;
    }

    public String getBrandName() {
        return BrandName;
    }

    public void setBrandName(String BrandName) {
        this.BrandName = BrandName;
    }

    public String getIMEI() {
        return IMEI;
    }

    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }

    public String getEquipmentOS() {
        return EquipmentOS;
    }

    public void setEquipmentOS(String EquipmentOS) {
        this.EquipmentOS = EquipmentOS;
    }

    public String getProductVerNo() {
        return ProductVerNo;
    }

    public void setProductVerNo(String ProductVerNo) {
        this.ProductVerNo = ProductVerNo;
    }

    public String getFeedBack() {
        return FeedBack;
    }

    public void setFeedBack(String FeedBack) {
        this.FeedBack = FeedBack;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    /**
     * Builds a single-line dump of all seven fields in declared order, each value in single
     * quotes. A null field appears as the text null, so an unset IMEI prints as IMEI='null'.
     */
    @Override
    public String toString() {
        return "FeedBackBody{" +
                "EquipmentType='" + EquipmentType + '\'' +
                ", BrandName='" + BrandName + '\'' +
                ", IMEI='" + IMEI + '\'' +
                ", EquipmentOS='" + EquipmentOS + '\'' +
                ", ProductVerNo='" + ProductVerNo + '\'' +
                ", FeedBack='" + FeedBack + '\'' +
                ", Description='" + Description + '\'' +
                '}';
    }
}
