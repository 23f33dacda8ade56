/*
 * Mutable data holder for one table row, made of two id strings and seven value strings. Every
 * field is read and written only through a getter and setter pair with no checks, so any field
 * stays null until it is set.
 */
package com.ixtalin.cbliveline.ModelClasses;

public class ChampionChildModel {
    String itemId,MySec_id;
    /**
     * Values such as p_Mod, w_Mod, l_Mod and pTS_Mod are strings, so sorting them as numbers or
     * doing arithmetic on them needs parsing first.
     */
    String champId_mod,teamsMod,p_Mod,w_Mod,l_Mod,pTS_Mod,cup_Mod;

    public String getMySec_id() {
        return MySec_id;
    }

    public void setMySec_id(String mySec_id) {
        MySec_id = mySec_id;
    }

    public String getChampId_mod() {
        return champId_mod;
    }

    public void setChampId_mod(String champId_mod) {
        this.champId_mod = champId_mod;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getTeamsMod() {
        return teamsMod;
    }

    public void setTeamsMod(String teamsMod) {
        this.teamsMod = teamsMod;
    }

    public String getP_Mod() {
        return p_Mod;
    }

    public void setP_Mod(String p_Mod) {
        this.p_Mod = p_Mod;
    }

    public String getW_Mod() {
        return w_Mod;
    }

    public void setW_Mod(String w_Mod) {
        this.w_Mod = w_Mod;
    }

    public String getL_Mod() {
        return l_Mod;
    }

    public void setL_Mod(String l_Mod) {
        this.l_Mod = l_Mod;
    }

    public String getpTS_Mod() {
        return pTS_Mod;
    }

    public void setpTS_Mod(String pTS_Mod) {
        this.pTS_Mod = pTS_Mod;
    }

    public String getCup_Mod() {
        return cup_Mod;
    }

    public void setCup_Mod(String cup_Mod) {
        this.cup_Mod = cup_Mod;
    }
}
