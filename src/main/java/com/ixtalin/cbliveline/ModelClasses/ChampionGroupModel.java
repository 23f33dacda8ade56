/*
 * Mutable data holder with the same id and value strings as ChampionChildModel, plus groupName and
 * second_id. Each field has a getter and setter pair and no validation, so unset fields are null.
 */
package com.ixtalin.cbliveline.ModelClasses;

public class ChampionGroupModel {
    String second_id,champId_mod;

    public String getChampId_mod() {
        return champId_mod;
    }

    public void setChampId_mod(String champId_mod) {
        this.champId_mod = champId_mod;
    }

    public String getSecond_id() {
        return second_id;
    }

    public void setSecond_id(String second_id) {
        this.second_id = second_id;
    }

    /**
     * All table values are kept as strings, so any numeric use needs parsing first.
     */
    String itemId,groupName,teamsMod,p_Mod,w_Mod,l_Mod,pTS_Mod,cup_Mod;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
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

    /**
     * The parameter differs from the field only by case, so the plain assignment sets the field
     * without needing this.
     */
    public void setP_Mod(String p_mod) {
        p_Mod = p_mod;
    }

    public String getW_Mod() {
        return w_Mod;
    }

    public void setW_Mod(String w_mod) {
        w_Mod = w_mod;
    }

    public String getL_Mod() {
        return l_Mod;
    }

    public void setL_Mod(String l_mod) {
        l_Mod = l_mod;
    }

    public String getpTS_Mod() {
        return pTS_Mod;
    }

    public void setpTS_Mod(String pTS_mod) {
        pTS_Mod = pTS_mod;
    }

    public String getCup_Mod() {
        return cup_Mod;
    }

    public void setCup_Mod(String cup_mod) {
        cup_Mod = cup_mod;
    }
}
