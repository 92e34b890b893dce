// Stand-in for the FaceUnity core prop container (beauty SDK not available here): the props shown,
// in order. Obfuscated names c and g are kept as the code calls them.
package com.faceunity.core.faceunity;

import com.faceunity.core.model.prop.Prop;

import java.util.ArrayList;
import java.util.List;

public class PropContainer {

    private final List<Prop> props = new ArrayList<>();

    /** Puts newProp in oldProp's place (or adds it when oldProp is not shown). */
    public void replaceProp(Prop oldProp, Prop newProp) {
        int index = oldProp == null ? -1 : props.indexOf(oldProp);
        if (index >= 0) {
            props.set(index, newProp);
        } else if (newProp != null) {
            props.add(newProp);
        }
    }

    public void removeAllProp() {
        props.clear();
    }

    /** Takes prop off (releases it). */
    public void c(Prop prop) {
        props.remove(prop);
    }

    /** Takes prop off before another is put in. */
    public void g(Prop prop) {
        props.remove(prop);
    }

    public List<Prop> getAllProp() {
        return new ArrayList<>(props);
    }
}
