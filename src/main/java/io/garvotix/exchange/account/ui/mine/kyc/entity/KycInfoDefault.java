/*
 * Serializable holder for a person's identity details: name parts, ID type and number, date of
 * birth, country in three forms, and nationality. Every field is a plain String with a getter and
 * a setter and no checks, so nulls and any format pass straight through.
 */
package io.garvotix.exchange.account.ui.mine.kyc.entity;

import java.io.Serializable;

/**
 * KYC信息
 */
public class KycInfoDefault implements Serializable {
    private String lastname;
    private String firstname;
    private String idType;
    private String idNumber;
    /**
     * Kept as text; no date format is enforced here.
     */
    private String dob;
    private String countryEN;
    private String countryCN;
    private String countryName;
    private String nationality;// 国籍

    /**
     * Accessor names use camel case (FirstName, LastName) while the fields are all lower case
     * (firstname, lastname), so code that maps by field name must use the lower-case form.
     */
    public String getFirstName() {
        return firstname;
    }

    public void setFirstName(String firstName) {
        this.firstname = firstName;
    }

    public String getLastName() {
        return lastname;
    }

    public void setLastName(String lastName) {
        this.lastname = lastName;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getCountryEN() {
        return countryEN;
    }

    public void setCountryEN(String countryEN) {
        this.countryEN = countryEN;
    }

    public String getCountryCN() {
        return countryCN;
    }

    public void setCountryCN(String countryCN) {
        this.countryCN = countryCN;
    }

    public String getCountryName() { return countryName;}

    public void setCountryName(String countryName) {this.countryName = countryName;}

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }
}
