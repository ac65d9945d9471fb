/*
 * Mutable holder for user fields being edited. Every field starts null except gender, which starts
 * at the male value, and searchable, which starts true.
 */
package app.chat.model;

import app.model.Gender;

public final class UserDraft {

    public String about;

    public Long birthday;

    public String city;

    public String country;

    public String gender = Gender.Male.getValue();

    public String id;

    public Integer maxAge;

    public Integer minAge;

    public String name;

    public String photo;

    public boolean searchable = true;
}
