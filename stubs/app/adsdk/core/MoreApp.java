package app.adsdk.core;

/** Stand-in for the ad SDK's more-apps entry: one app of the configured list. */
public class MoreApp {
    public String id, name, packageName, logo, status;

    public MoreApp(String id, String name, String packageName, String logo, String status) {
        this.id = id;
        this.name = name;
        this.packageName = packageName;
        this.logo = logo;
        this.status = status;
    }
}
