/*
 * A mutable bean of six String fields, each with a getter and setter; nothing is checked or
 * converted, so every value stays as text and may be null until its setter is called.
 */
package jalvebex.gharbethevideodekhepaisekamaye.watchvideoearnmoney.ModelClass;

/**
 * One Install & Earn offer, as read from the "apps" entries.
 */
public class InstalAppModel {
    /**
     * Install_Amount is kept as a String, so a caller that needs a number must parse it itself.
     */
    private String App_Id, App_PackageName, App_Logo, App_Name, Install_Amount, App_Desc;

    public String getApp_Id() {
        return App_Id;
    }

    public void setApp_Id(String app_Id) {
        App_Id = app_Id;
    }

    public String getApp_PackageName() {
        return App_PackageName;
    }

    public void setApp_PackageName(String app_PackageName) {
        App_PackageName = app_PackageName;
    }

    public String getApp_Logo() {
        return App_Logo;
    }

    public void setApp_Logo(String app_Logo) {
        App_Logo = app_Logo;
    }

    public String getApp_Name() {
        return App_Name;
    }

    public void setApp_Name(String app_Name) {
        App_Name = app_Name;
    }

    public String getInstall_Amount() {
        return Install_Amount;
    }

    public void setInstall_Amount(String install_Amount) {
        Install_Amount = install_Amount;
    }

    public String getApp_Desc() {
        return App_Desc;
    }

    public void setApp_Desc(String app_Desc) {
        App_Desc = app_Desc;
    }
}
