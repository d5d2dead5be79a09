/*
 * Holds the whole game state in static fields shared by every screen. This covers the configured
 * role counts and card totals, the registered players, the living-player controller, and each
 * night's role targets. initGame must run first, since it creates roleOnGame, and resetGameConfig
 * must run before anything that uses playingPlayerController. Each morning startNewDay runs
 * updateGameInfo, which gathers the night's picks from living players, settles the wolf victim and
 * checks for a winner. It then opens the day or winner screen. updateTargetLastNight shifts
 * tonight's wolf and witch targets into the last-night slots that AKillPlayerActivity reads.
 */
package com.jalraro.masoi.GameObject;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jalraro.masoi.Base.GameException;
import com.jalraro.masoi.Base.MyLogger;
import com.jalraro.masoi.Models.Party;
import com.jalraro.masoi.Models.PartyController;
import com.jalraro.masoi.Models.Player;
import com.jalraro.masoi.Models.Role;
import com.jalraro.masoi.PlayingGame.Day.DayActivity;
import com.jalraro.masoi.PlayingGame.WinnerActivity;
import com.jalraro.masoi.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GameManager {

    //Static variable
    private static int currentDay = 0;

    /**
     * Every registered player, kept across games; resetGameConfig builds the living-player
     * controller from the whole list.
     */
    private static List<Player> playerList = new ArrayList<>();

    /**
     * Living players only; dead players are removed. It is null after resetGameValues until
     * resetGameConfig rebuilds it.
     */
    private static PlayingPlayerController playingPlayerController;

    private static RoleOnGame roleOnGame;
    /**
     * Cards needed: one per player from initCards, plus two for a Thief. validateGameInfo requires
     * it to equal totalCharacter.
     */
    private static int numOfCardToPlay = 0;

    /**
     * Number of non-Captain role cards chosen in setup; decCharacter keeps it from going below
     * zero.
     */
    private static int totalCharacter = 0;

    /**
     * Stays null while no party has won.
     */
    private static Party wonParty = null;

    /**
     * -1 means no target. The wolf victim chosen tonight is moved into the last-night slot by
     * updateTargetLastNight.
     */
    private static int wolfTargetID = -1, wolfTargetLastNightID = -1;
    private static int hunterTargetID = -1;

    /**
     * Tonight's kill-potion target, moved to witchTargetLastNightID by updateTargetLastNight;
     * resetGameValues sets both to mean none with -1.
     */
    private static int witchTargetID;
    private static int witchTargetLastNightID;

    private static int saviorTargetID = -1;

    /**
     * Player the lady visits tonight, copied from her pick in updateGameInfo; -1 means she stays
     * home.
     */
    private static int ladyTargetID;

    private static boolean isHangedIdiot = false;

    /**
     * Each potion can be used once per game; resetGameValues clears both flags.
     */
    private static boolean isUsedHealPotion = false;
    private static boolean isUsedKillPotion = false;

    public static int getSaviorTargetID() {
        MyLogger.logInfo("getSaviorTargetID(): " + saviorTargetID);
        return saviorTargetID;
    }

    /**
     * Null when the id matches no living player, as with -1 after resetHunterTarget.
     */
    static Player getHunterTarget() {
        Player hunterTarget = playingPlayerController.getPlayer(hunterTargetID);
        MyLogger.logInfo("getHunterTarget(): " + hunterTarget);
        return hunterTarget;
    }

    static void resetHunterTarget() {
        MyLogger.logInfo("resetHunterTarget()");
        hunterTargetID = -1;
    }

    private static List<Role> lst_CardToAssignToPlayer;

    public static List<Role> getLst_CardToAssignToPlayer() {
        return lst_CardToAssignToPlayer;
    }

    public static int getCurrentDay() {
        return currentDay;
    }

    /**
     * Sets the base of one card per living player, so it must follow resetGameConfig; a Thief then
     * adds two in addRoleOnGame.
     */
    public static void initCards() {
        numOfCardToPlay = playingPlayerController.size();
    }

    public static int getNumOfCardToPlay() {
        return numOfCardToPlay;
    }

    public static int getTotalCharacter() {
        return totalCharacter;
    }

    private static void decCharacter() {
        if (totalCharacter > 0) {
            totalCharacter--;
        }
    }

    /**
     * Villager and Werewolf may repeat; any other role can be added only while its count is zero.
     */
    private static boolean canAdd(Role role) {
        return (role == Role.Villager || role == Role.Werewolf || roleOnGame.getRoleQuantity(role) == 0);
    }

    /**
     * Captain is not a card: its count is pinned at 1 and totalCharacter is untouched. Example: 5
     * players need 5 cards, and adding a Thief raises that to 7, so 7 roles must be picked.
     */
    public static void addRoleOnGame(Role role) {
        if (role != Role.Captain) {
            if (canAdd(role)) {
                roleOnGame.addRole(role);
                totalCharacter++;
                if (role == Role.Thief) {
                    numOfCardToPlay += 2;
                }
            }
        } else {
            roleOnGame.setRoleAs1(role);
        }
    }

    /**
     * Does nothing for a role not configured. It mirrors addRoleOnGame, taking back the Thief's
     * two extra cards and not counting Captain.
     */
    public static void decRole(Role role) {
        if (roleOnGame.get(role) != null) {
            roleOnGame.reduceRole(role);
            if (role == Role.Thief) {
                numOfCardToPlay -= 2;
            }
            if (role != Role.Captain) {
                decCharacter();
            }
        }
    }

    /**
     * Init the game at the first time
     */

    public static void initGame(Activity activity) {
        // The second constructor argument is the list size before each add, so the four default
        // players get 0 to 3.
        playerList = new ArrayList<>();
        String playerString = activity.getString(R.string.player);
        playerList.add(new Player(playerString.concat(" 1"), playerList.size()));
        playerList.add(new Player(playerString.concat(" 2"), playerList.size()));
        playerList.add(new Player(playerString.concat(" 3"), playerList.size()));
        playerList.add(new Player(playerString.concat(" 4"), playerList.size()));
        roleOnGame = new RoleOnGame();
    }

    public static final String WON_PARTY_EXTRA = "WON_PARTY";

    /**
     * Hands the winning party to WinnerActivity under WON_PARTY_EXTRA.
     */
    private static void showWonParty(Context context) {
        Intent i = new Intent(context, WinnerActivity.class);
        i.putExtra(WON_PARTY_EXTRA, wonParty);
        context.startActivity(i);

    }

    /**
     * Switch to check the end of game and some conditions
     */

    private static void updateGameInfo() {
        // While a Thief card is configured, the counts are rebuilt from living players' roles. If
        // a Thief is still playing, no picks are processed and wonParty keeps its previous value.
        if (roleOnGame.getRoleQuantity(Role.Thief) != 0) {
            roleOnGame.updateListRole(playingPlayerController.getPlayingPlayerList());
            if (roleOnGame.getRoleQuantity(Role.Thief) != 0) {
                return;
            }
        }
        // Counts one entry per living player for each party they belong to. A couple member is
        // counted in Couple as well as in the role's party.
        PartyController partyController = new PartyController();

        //Validate the target of the MoonLady
        if (roleOnGame.getRoleQuantity(Role.MoonLady) != 0) {
            // The living lady's pick moves into ladyTargetID and her own pick is cleared, so each
            // night's visit is read once.
            Player player = getLady();
            if (player != null) {
                partyController.addParty(Party.Villager);
                ladyTargetID = player.getTargetID();
                if (ladyTargetID != -1)
                    player.setTargetID(-1);
            }
        }

        //Validate the potion and target of each player

        List<Integer> wolfTargetList = new ArrayList<>();
        // Only a living Savior protects; the loop sets his pick again.
        saviorTargetID = -1;
        // Players come back sorted by id, so each role is processed in a stable order.
        for (Player p : playingPlayerController.getPlayingPlayerList()) {
            if (p.isInCouple()) {
                partyController.addParty(Party.Couple);
            }
            switch (p.getRole()) {
                // Every wolf's pick is gathered and cleared; one of them is drawn below.
                case Werewolf:
                    partyController.addParty(Party.Wolf);
                    int targetID = p.getTargetID();
                    if (targetID != -1) {
                        wolfTargetList.add(targetID);
                        p.setTargetID(-1);
                    }
                    break;
                case Savior:
                    partyController.addParty(Party.Villager);
                    // The pick is read but not cleared, so an unchanged pick protects the same
                    // player again.
                    saviorTargetID = p.getTargetID();
                    break;
                case Cupid:
                    partyController.addParty(Party.Villager);
                    // Cupid pairs two players only once; setDisable marks the pairing as done, so
                    // later nights skip it.
                    if (!p.isDisable() && p.getTargetID() != -1) {
                        p.setDisable();
                        playingPlayerController.getPlayer(p.getTargetID()).setInCouple();
                        playingPlayerController.getPlayer(p.getTarget2ID()).setInCouple();
                    }
                    break;
                // No party is added here; the lady was counted as Villager above when found alive.
                case MoonLady:
                    break;
                case Hunter:
                    partyController.addParty(Party.Villager);
                    // Refreshed each night from the Hunter's current pick and read when the Hunter
                    // dies.
                    hunterTargetID = p.getTargetID();
                    break;
                case Witch:
                    partyController.addParty(Party.Villager);
                    // The kill potion is used at most once. Its target is marked bitten, recorded
                    // for tonight, and the Witch's pick is cleared.
                    if (!isUsedKillPotion) {
                        int witchTarget = p.getTargetID();
                        if (witchTarget != -1) {
                            isUsedKillPotion = true;
                            getPlayer(witchTarget).setBit(true);
                            witchTargetID = witchTarget;
                            p.setTargetID(-1);
                        }
                    }
                    break;
                default:
                    partyController.addParty(Party.Villager);
                    break;
            }

        }

        //Check the real wolfTarget belong to who?

        if (wolfTargetList.size() > 0) {
            // Draws uniformly over all picks. For example, picks [2, 2, 5] give player 2 a
            // two-in-three chance.
            Random r = new Random();
            wolfTargetID = wolfTargetList.get(r.nextInt(wolfTargetList.size()));
            Player player = getPlayer(wolfTargetID);
            // The victim is spared, with the id set to -1, in four cases: a HalfBlood turns
            // Werewolf instead; an Elder not yet disabled spends his extra life; the lady is away
            // visiting someone else; or the Savior chose the victim.
            if (player.getRole() == Role.HalfBlood) {
                getPlayer(wolfTargetID).setRole(Role.Werewolf);
                wolfTargetID = -1;
            } else if (player.getRole() == Role.Elder && !player.isDisable()) {
                player.setDisable();
                wolfTargetID = -1;
            } else if (player.getRole() == Role.MoonLady && !isLadyAtHome(player)) {
                wolfTargetID = -1;
            } else if (wolfTargetID == saviorTargetID)
                wolfTargetID = -1;
            else {
                // A lady visiting the victim's home is bitten along with the host.
                playingPlayerController.getPlayer(wolfTargetID).setBit(true);
                if (ladyTargetID != -1 && wolfTargetID == ladyTargetID) {
                    playingPlayerController.getLady().setBit(true);
                }
            }
        }
        // Checked only after all of the night's effects are applied.
        wonParty = validateWonParty(partyController);
    }

    public static Role getRole(int playerID) {
        return playingPlayerController.getPlayer(playerID).getRole();
    }

    /**
     * Couple wins when every living player is in the couple. Wolves win when they are at least as
     * many as the rest, for example 2 wolves among 4 living gives 2 >= 2. Villager wins when every
     * living player counts as Villager.
     */
    private static Party validateWonParty(PartyController partyController) {
        int quantityPlayer = playingPlayerController.size();
        int wolfQuantity = partyController.getPartyQuantity(Party.Wolf);
        if (partyController.getPartyQuantity(Party.Couple) == quantityPlayer) {
            return Party.Couple;
        } else if (wolfQuantity >= (quantityPlayer - wolfQuantity)) {
            return Party.Wolf;
        } else if (partyController.getPartyQuantity(Party.Villager) == playingPlayerController.size()) {
            return Party.Villager;
        } else {
            return null;
        }
    }

    /**
     * Nulls playingPlayerController and roleOnGame, so resetGameConfig must run before any game
     * method.
     */
    private static void resetGameValues() {
        currentDay = 0;
        wonParty = null;
        wolfTargetID = -1;
        wolfTargetLastNightID = -1;
        hunterTargetID = -1;
        saviorTargetID = -1;
        isHangedIdiot = false;
        ladyTargetID = -1;
        isUsedHealPotion = false;
        isUsedKillPotion = false;
        playingPlayerController = null;
        witchTargetID = -1;
        roleOnGame = null;
    }


    /**
     * Set up a game with same player, different role and date
     */

    public static void resetGameConfig() {
        // Keeps the same registered players but clears their per-game values; every player in
        // playerList takes part.
        resetGameValues();
        roleOnGame = new RoleOnGame();
        totalCharacter = 0;
        numOfCardToPlay = 0;
        for (Player p : playerList) {
            p.resetValue();
        }
        playingPlayerController = new PlayingPlayerController(playerList);
    }

    /**
     * Builds one card per configured count, leaving out Captain, and deals each living player a
     * random card without replacement. Random.nextInt throws on 0, so there must be at least as
     * many cards as players. Cards left over, two when a Thief is configured, stay in
     * lst_CardToAssignToPlayer.
     */
    public static void assignRoleToPlayers() {
        MyLogger.logInfo("Start assignRoleToPlayers");
        lst_CardToAssignToPlayer = new ArrayList<>();
        for (Role r : roleOnGame.getListRoles()) {
            for (int i = 0; i < roleOnGame.get(r); i++) {
                if (r != Role.Captain) {
                    lst_CardToAssignToPlayer.add(r);
                }
            }
        }
        Random random = new Random();
        for (Player p : playingPlayerController.getPlayingPlayerList()) {
            int index = random.nextInt(lst_CardToAssignToPlayer.size());
            Role role = lst_CardToAssignToPlayer.get(index);
            p.setRole(role);
            lst_CardToAssignToPlayer.remove(index);
            MyLogger.logInfo(p.getName() + " : " + role.toString());
        }
    }

    public static void updateCaptain(int playerID) {
        playingPlayerController.getPlayer(playerID).setCaptain();
    }

    /**
     * Start to a new day
     */

    public static void startNewDay(Activity activity) {
        // The day counter advances only while nobody has won.
        updateGameInfo();
        if (wonParty == null) {
            currentDay++;
            Intent i = new Intent(activity, DayActivity.class);
            activity.startActivity(i);
        } else {
            showWonParty(activity);
        }
    }

    public static List<Player> getPlayingPlayers() {
        return playingPlayerController.getPlayingPlayerList();
    }

    public static int getRoleOnGameQuantity(Role role) {
        return roleOnGame.getRoleQuantity(role);
    }

    /**
     * Called to close the night: tonight's targets become last night's and tonight's are cleared.
     */
    public static void updateTargetLastNight() {
        witchTargetLastNightID = witchTargetID;
        witchTargetID = -1;
        wolfTargetLastNightID = wolfTargetID;
        wolfTargetID = -1;
    }

    public static List<Player> getPlayerList() {
        return playerList;
    }

    static void removePlayer(Player player) {
        playingPlayerController.remove(player);
    }

    /**
     * Null when there was no wolf victim or the victim is no longer alive.
     */
    static Player getWolfTargetLastNight() {
        return wolfTargetLastNightID != -1 ? playingPlayerController.getPlayer(wolfTargetLastNightID) : null;
    }

    /**
     * Undoes the bite on a healed victim. The id stays set if the victim is no longer in the
     * living list.
     */
    private static void resetWolfTargetLastNight() {
        if (wolfTargetLastNightID != -1) {
            if (getWolfTargetLastNight() != null) {
                getWolfTargetLastNight().setBit(false);
                // The lady who visited the healed host was bitten with it.
                Player lady = getLady();
                if (lady != null && isLadyTarget(getWolfTargetLastNight())) {
                    lady.setBit(false);
                }
                wolfTargetLastNightID = -1;
            }
        }
    }

    public static void validateGameInfo(Activity activity) throws GameException {
        // Setup needs at least one Werewolf and exactly as many chosen roles as cards. Messages
        // come from string resources.
        if (roleOnGame.getRoleQuantity(Role.Werewolf) == 0) {
            String ex = activity.getResources().getString(R.string.ex_need_wolf);
            throw new GameException(ex);
        }
        if (numOfCardToPlay != totalCharacter) {
            String ex = activity.getResources().getString(R.string.invalid_num_of_character);
            throw new GameException(ex);
        }
    }

    public static RoleOnGame getRolesOnGame() {
        return roleOnGame;
    }

    public static Player getOtherPlayerInCouple(int ID) {
        return playingPlayerController.getOtherPlayerInCouple(ID);
    }

    private static Player getPlayer(int ID) {
        return playingPlayerController.getPlayer(ID);
    }

    static void elderDead() {
        playingPlayerController.elderDead();
    }

    public static void hangIdiot() {
        isHangedIdiot = true;
    }

    public static boolean isHangedIdiot() {
        return isHangedIdiot;
    }

    /**
     * The lady is at home when she visits nobody or her recorded target is herself; only then can
     * the wolves bite her.
     */
    private static boolean isLadyAtHome(Player p) {
        return ladyTargetID == -1 || ladyTargetID == p.getID();
    }

    static boolean isLadyTarget(Player p) {
        return p.getID() == ladyTargetID;
    }

    static Player getLady() {
        return playingPlayerController.getLady();
    }

    public static boolean isNotUsedHealPotion() {
        return !isUsedHealPotion;
    }

    public static boolean isUsedKillPotion() {
        return isUsedKillPotion;
    }

    /**
     * Null when there was no kill-potion target, since -1 matches no player.
     */
    static Player getWitchTargetLastNight() {
        return playingPlayerController.getPlayer(witchTargetLastNightID);
    }

    public static boolean hasTargetLastNight() {
        return wolfTargetLastNightID != -1 || witchTargetLastNightID != -1;
    }

    public static boolean hasTargetToNight() {
        return wolfTargetID != -1 || witchTargetID != -1;
    }

    public static int getWolfTargetLastNightID() {
        return wolfTargetLastNightID;
    }

    /**
     * Marks the heal potion as spent before undoing the victim's bite.
     */
    public static void healWolfTargetLastNight() {
        isUsedHealPotion = true;
        resetWolfTargetLastNight();
    }

    static Player getWitch() {
        return playingPlayerController.getWitch();
    }
}
