/*
 * Builds a static, process-wide table that maps thirteen roles to a Character, which pairs the
 * role's description text with a drawable image ID. initInfo must run with a Context before
 * getInstance, getRoleImageID or getRoleDes are used. Until then the table is empty, get returns
 * null, and the two getters throw NullPointerException. Each description is found by looking up
 * the role's name among the string resources.
 */
package com.jalraro.masoi.Base;

import android.content.Context;
import android.content.res.Resources;

import com.jalraro.masoi.Models.Character;
import com.jalraro.masoi.Models.Role;
import com.jalraro.masoi.R;

import java.util.Dictionary;
import java.util.Hashtable;

import static com.jalraro.masoi.Models.Role.*;

public class AllCharacterDict {
    /**
     * Hashtable is synchronized per call. Keys are roles, so calling initInfo again replaces each
     * entry instead of adding duplicates.
     */
    private static final Dictionary<Role, Character> dict_CharacterInfo = new Hashtable<>();

    public static void initInfo(Context context) {
        dict_CharacterInfo.put(Captain, new Character(getRoleInfo(context, Captain), R.drawable.char_captain));
        dict_CharacterInfo.put(Villager, new Character(getRoleInfo(context, Villager), R.drawable.char_villager));
        dict_CharacterInfo.put(Werewolf, new Character(getRoleInfo(context, Werewolf), R.drawable.char_wolf));

        dict_CharacterInfo.put(Cupid, new Character(getRoleInfo(context, Cupid), R.drawable.char_cupid));
        dict_CharacterInfo.put(Seer, new Character(getRoleInfo(context, Seer), R.drawable.char_seer));
        dict_CharacterInfo.put(Savior, new Character(getRoleInfo(context, Savior), R.drawable.char_savior));

        dict_CharacterInfo.put(Witch, new Character(getRoleInfo(context, Witch), R.drawable.char_witch));
        dict_CharacterInfo.put(Elder, new Character(getRoleInfo(context, Elder), R.drawable.char_elder));
        dict_CharacterInfo.put(Idiot, new Character(getRoleInfo(context, Idiot), R.drawable.char_idiot));

        dict_CharacterInfo.put(MoonLady, new Character(getRoleInfo(context, MoonLady), R.drawable.char_harlot));
        dict_CharacterInfo.put(HalfBlood, new Character(getRoleInfo(context, HalfBlood), R.drawable.char_lycan));

        dict_CharacterInfo.put(Hunter, new Character(getRoleInfo(context, Hunter), R.drawable.char_hunter));
        dict_CharacterInfo.put(Thief, new Character(getRoleInfo(context, Thief), R.drawable.char_thief));
    }

    public static Dictionary<Role, Character> getInstance() {
        return dict_CharacterInfo;
    }

    /**
     * Finds the string resource whose name equals the enum constant's name, so role Seer reads the
     * string named Seer. If no such string exists, getIdentifier yields 0 and getString throws.
     * That exception is caught, so the result stays null.
     */
    private static String getRoleInfo(Context context, Role role) {
        String result = null;
        /*Get resourceID of strings.xml, to get data value as string*/
        Resources resource = context.getResources();
        try {
            result = context.getString(resource.getIdentifier(role.name(), "string", context.getPackageName()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Throws NullPointerException if initInfo has not stored this role.
     */
    public static int getRoleImageID(Role role) {
        return dict_CharacterInfo.get(role).getImageID();
    }

    public static String getRoleDes(Role role) {
        return dict_CharacterInfo.get(role).getDescription();
    }

}
