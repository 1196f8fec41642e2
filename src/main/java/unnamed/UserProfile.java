/*
 * Model of a user profile read through Gson, where the id may come from either "id" or "userid".
 * It can be blanked, copied field by field into another profile, cloned, and mapped to a gender
 * icon.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.galrotec.vbook.R;

/**
 * Title: UserProfile
 */
public class UserProfile extends BaseModel2 implements Cloneable {

    private static final long serialVersionUID = -5811902481933895717L;

    @SerializedName(value = "id", alternate = {"userid"})
    public String userid;
    public String name;
    public String header;
    // 0-male 1-female
    public int gender;
    public String mobile;
    public long birthday;
    public String school;
    
    public String signature;

    /**
     * Sets the strings to empty and gender and birthday to 0; a gender of 0 maps to the male icon.
     */
    public void clear() {
        this.userid = "";
        this.name = "";
        this.header = "";
        this.gender = 0;
        this.mobile = "";
        this.birthday = 0;
        this.school = "";
        
        this.signature = "";
    }

    public void copyTo(UserProfile profile) {
        // A null target is ignored; for any other target, each field is assigned, so both profiles
        // end up referring to the same strings.
        if (profile != null) {
            profile.userid = this.userid;
            profile.name = this.name;
            profile.header = this.header;
            profile.gender = this.gender;
            profile.mobile = this.mobile;
            profile.birthday = this.birthday;
            profile.school = this.school;
            profile.signature = this.signature;
        }
    }

    /**
     * Returns null when super.clone throws CloneNotSupportedException, whereas superClone passes
     * that exception on to the caller.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();//Object中的clone()识别出你要复制的是哪一个对象。
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    public Object superClone() throws CloneNotSupportedException {
        return super.clone();
    }

    public int getGenderResId() {
        // Only a gender of 1 gives the female icon; 0 and any other value give the male icon.
        return gender == 1 ? R.drawable.gender_female : R.drawable.gender_male;
    }
}
