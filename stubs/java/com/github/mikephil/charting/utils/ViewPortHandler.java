// Stand-in for the MPAndroidChart library (com.github.PhilJay:MPAndroidChart, served only by JitPack),
// members the app calls only: the app's value formatters take it and ignore it.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
