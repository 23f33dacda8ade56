/*
 * Wraps one trophy name string, given in the constructor and replaceable later through its setter.
 */
package com.ixtalin.cbliveline.ModelClasses;

public class ChampRowTrophy {
    private String chmpTrophy;

    public ChampRowTrophy(String chmpTrophy) {
        this.chmpTrophy = chmpTrophy;
    }

    public String getChmpTrophy() {
        return chmpTrophy;
    }

    public void setChmpTrophy(String chmpTrophy) {
        this.chmpTrophy = chmpTrophy;
    }
}
