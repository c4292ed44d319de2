// Stand-in for the MPAndroidChart library (com.github.PhilJay:MPAndroidChart, served only by JitPack),
// members the app calls only.
package com.github.mikephil.charting.data;

public class Entry {
    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
