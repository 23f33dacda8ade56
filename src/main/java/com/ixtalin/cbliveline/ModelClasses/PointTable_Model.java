/*
 * Holds a MyId string and a trophy name string, each with its own getter and setter.
 */
package com.ixtalin.cbliveline.ModelClasses;

public class PointTable_Model {
    String myId;
    String champTrophyName;

    public String getChampTrophyName() {
        return champTrophyName;
    }

    /**
     * The parameter is named chmpTrophy but is stored in champTrophyName.
     */
    public void setChampTrophyName(String chmpTrophy) {
        this.champTrophyName = chmpTrophy;
    }

    public String getMyId() {
        return myId;
    }

    public void setMyId(String myId) {
        this.myId = myId;
    }
}
