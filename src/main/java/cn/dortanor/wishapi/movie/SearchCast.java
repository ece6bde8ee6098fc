/*
 * Public-field record of a cast entry: avatars, name, alt and id.
 */
package cn.dortanor.wishapi.movie;

import com.rentario.xinxin.domain.movie.Avatar;

public class SearchCast {
    public Avatar avatars;
    public String name;
    public String alt;
    public String id;
}
