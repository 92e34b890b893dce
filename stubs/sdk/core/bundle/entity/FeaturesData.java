// Stand-in for the FaceUnity core feature data (beauty SDK not available here): a bundle with the
// parameters to apply to it.
package sdk.core.bundle.entity;

import java.util.LinkedHashMap;

public class FeaturesData {

    private final ControlBundle bundle;
    private final LinkedHashMap<String, Object> param;

    public FeaturesData(ControlBundle bundle, LinkedHashMap<String, Object> param) {
        this.bundle = bundle;
        this.param = param;
    }

    public ControlBundle getBundle() {
        return bundle;
    }

    public LinkedHashMap<String, Object> getParam() {
        return param;
    }
}
