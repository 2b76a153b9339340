// Stand-in for the code protector's runtime (com.ali.fixHelper). The protected classes call fixfunc from
// their static blocks to bind their hidden native bodies; there is no protected code left to bind here,
// so fixfunc does nothing.
package com.ali;

public class fixHelper {
    public static void fixfunc(int[] ids) {
    }
}
