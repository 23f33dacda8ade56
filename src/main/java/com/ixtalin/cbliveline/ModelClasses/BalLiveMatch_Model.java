/*
 * Plain data holder for a MyModid string and a ballTypeS string, each read and written through a
 * getter and setter pair.
 */
package com.ixtalin.cbliveline.ModelClasses;

public class BalLiveMatch_Model {
    String ballTypeS;
    String MyModid;

    public String getMyModid() {
        return MyModid;
    }

    public void setMyModid(String myModid) {
        MyModid = myModid;
    }

    public String getBallTypeS() {
        return ballTypeS;
    }

    public void setBallTypeS(String ballTypeS) {
        this.ballTypeS = ballTypeS;
    }

    String onlyBall;
}
