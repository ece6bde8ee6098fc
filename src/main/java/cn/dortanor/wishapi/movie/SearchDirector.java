/*
 * Public-field record of a director entry: avatars, name, alt and id.
 */
package cn.dortanor.wishapi.movie;

import com.rentario.xinxin.domain.movie.Avatar;

public class SearchDirector {
    public Avatar avatars;
    public String name;
    public String alt;
    public String id;
}
