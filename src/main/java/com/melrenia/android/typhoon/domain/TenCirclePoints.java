/*
 * Plain holder pairing a list of integer radii with a list of Points. Both are null until their
 * setters run, and nothing checks that the two lists have equal length.
 */
package com.melrenia.android.typhoon.domain;

import java.util.List;

public class TenCirclePoints {
    private List<Integer> Radius;
    private List<Points> Points;
    public void setRadius(List<Integer> Radius) {
         this.Radius = Radius;
     }
     public List<Integer> getRadius() {
         return this.Radius;
     }

    public void setPoints(List<Points> Points) {
         this.Points = Points;
     }
     public List<Points> getPoints() {
         return this.Points;
     }
    
    
}
