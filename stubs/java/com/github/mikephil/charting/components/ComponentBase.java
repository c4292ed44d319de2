// Stand-in for the MPAndroidChart library (com.github.PhilJay:MPAndroidChart, served only by JitPack),
// members the app calls only.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    protected boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
