package com.rentario.xinxin.domain.movie;

/**
 * A cast member of a film.
 */
public class Cast extends MoviePerson {
    public static final Creator<Cast> CREATOR = creator(Cast.class);

    public Cast() {
    }
}
