/*
 * Address-book contact that sorts by its grouping key and then by pinyin, and can copy its profile
 * fields onto another instance.
 */
package unnamed;

import com.galrotec.vbook.R;

public class Contact extends ContactBase 
	implements Cloneable, Comparable<Contact> {
	
	private static final long serialVersionUID = -8888106238410029417L;

	public String header;

	public int gender;
	public String id;
	public String mobile;
	public String name;

	public boolean registed;

	@Override
	public int compareTo(Contact another) {
		// A null argument returns -1, so this contact sorts before null.
		if (null == another) {
			return -1;
		}
		// The same key falls back to pinyin: key "A" with pinyin "an" against "ai" gives a
		// positive result.
		if (this.key.equals(another.key)) {
			return this.pinyin.compareTo(another.pinyin);
		}
		return this.key.compareTo(another.key);
	}

	public void copyTo(Contact copied) {
		// Copies only id, name, header, gender and mobile; key, pinyin, isGroup and registed stay
		// unchanged on the target.
		if ( copied != null ) {
			copied.id = id;
			copied.name = name;
			copied.header = header;
			copied.gender = gender;
			copied.mobile = mobile;
		}
	}

	public int getGenderResId(){
		// Gender 1 picks the female icon; every other value picks the male one.
		return gender == 1 ? R.drawable.gender_female : R.drawable.gender_male;
	}
	
}
