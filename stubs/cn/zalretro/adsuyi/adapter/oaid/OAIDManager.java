package cn.zalretro.adsuyi.adapter.oaid;

/** Stand-in for the ADSuyi aggregator's device-id holder: keeps the ids the app hands it. */
public class OAIDManager {
    private static final OAIDManager INSTANCE = new OAIDManager();
    private String oaid;
    private String aaid;
    private String vaid;

    public static OAIDManager getInstance() {
        return INSTANCE;
    }

    public void setCustomOAID(String oaid) {
        this.oaid = oaid;
    }

    public void setCustomAAID(String aaid) {
        this.aaid = aaid;
    }

    public void setCustomVAID(String vaid) {
        this.vaid = vaid;
    }
}
