/*
 * Serializable bean holding one String per entry named Facebook through NPWP, with plain getters
 * and setters and no other logic.
 */
package com.quarotec.easyloan.entry.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape, and adding or
 * changing a field changes it.
 */
public class QueryReptileBean implements Serializable {

    /**
     * Field names start with capitals and Go_jek keeps its underscore; anything that maps this
     * bean by field name, such as Java serialization or a reflective JSON mapper, sees these exact
     * spellings.
     */
    private String Facebook;
    private String Instagram;
    private String Tokopedia;
    private String Lazada;
    private String Go_jek;
    private String Telkomsel;
    private String Xl;
    private String Indosat;
    private String NPWP;


    public void setFacebook(String Facebook) {
        this.Facebook = Facebook;
    }

    public void setInstagram(String Instagram) {
        this.Instagram = Instagram;
    }

    public void setTokopedia(String Tokopedia) {
        this.Tokopedia = Tokopedia;
    }

    public void setLazada(String Lazada) {
        this.Lazada = Lazada;
    }

    public void setGo_jek(String Go_jek) {
        this.Go_jek = Go_jek;
    }

    public void setTelkomsel(String Telkomsel) {
        this.Telkomsel = Telkomsel;
    }

    public void setXl(String Xl) {
        this.Xl = Xl;
    }

    public void setIndosat(String Indosat) {
        this.Indosat = Indosat;
    }

    public void setNPWP(String NPWP) {
        this.NPWP = NPWP;
    }

    public String getFacebook() {
        return Facebook;
    }

    public String getInstagram() {
        return Instagram;
    }

    public String getTokopedia() {
        return Tokopedia;
    }

    public String getLazada() {
        return Lazada;
    }

    public String getGo_jek() {
        return Go_jek;
    }

    public String getTelkomsel() {
        return Telkomsel;
    }

    public String getXl() {
        return Xl;
    }

    public String getIndosat() {
        return Indosat;
    }

    public String getNPWP() {
        return NPWP;
    }
}
