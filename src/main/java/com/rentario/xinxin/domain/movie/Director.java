package com.rentario.xinxin.domain.movie;

/**
 * A director of a film.
 */
public class Director extends MoviePerson {
    public static final Creator<Director> CREATOR = creator(Director.class);

    public Director() {
    }
}
