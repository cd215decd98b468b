/*
 * Runs each wear hook through the game method that a real hit, shot, throw, break or reel would
 * call. It then reads the item's "durability" and "durabilityMax" GND keys to see what was lost.
 * One level, player and set of registered items are built once in load and shared by every test.
 * Any test that depends on the selected slot therefore calls hold first, which puts a fresh item
 * there. The helpers lost and untouched turn the GND data into a count or a yes/no, while slot,
 * hit, shoot and throwIt wrap the game's long call signatures.
 */
package durability;

import static durability.TestGame.gameItem;
import static durability.TestGame.hold;
import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;

import necesse.engine.network.Packet;
import necesse.engine.network.gameNetworkData.GNDItemMap;
import necesse.engine.sound.SoundManager;
import necesse.entity.levelEvent.fishingEvent.FishingEvent;
import necesse.entity.levelEvent.mobAbilityLevelEvent.MouseBeamLevelEvent;
import necesse.entity.levelEvent.mobAbilityLevelEvent.ReturnLifeOnHitLevelEvent;
import necesse.entity.levelEvent.mobAbilityLevelEvent.ToolItemMobAbilityEvent;
import necesse.entity.mobs.Mob;
import necesse.entity.mobs.PlayerMob;
import necesse.entity.mobs.attackHandler.DryadBranchAttackHandler;
import necesse.entity.mobs.attackHandler.GreatbowAttackHandler;
import necesse.entity.mobs.attackHandler.SapphireRevolverAttackHandler;
import necesse.entity.mobs.itemAttacker.ItemAttackSlot;
import necesse.entity.mobs.itemAttacker.ItemAttackerMob;
import necesse.gfx.GameResources;
import necesse.inventory.Inventory;
import necesse.inventory.InventoryItem;
import necesse.inventory.item.placeableItem.fishingRodItem.FishingRodItem;
import necesse.inventory.item.toolItem.ToolItem;
import necesse.inventory.item.toolItem.projectileToolItem.ProjectileToolItem;
import necesse.inventory.item.toolItem.projectileToolItem.bowProjectileToolItem.CaptorsShortbowProjectileToolItem;
import necesse.inventory.item.toolItem.projectileToolItem.bowProjectileToolItem.TheCrimsonSkyProjectileToolItem;
import necesse.inventory.item.toolItem.projectileToolItem.gunProjectileToolItem.GunProjectileToolItem;
import necesse.inventory.item.toolItem.projectileToolItem.throwToolItem.ThrowToolItem;
import necesse.inventory.item.toolItem.summonToolItem.SummonToolItem;
import necesse.level.gameObject.GameObject;
import necesse.level.gameTile.GameTile;
import necesse.level.maps.Level;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Each wear patch, called as the game calls it, and the break at zero. */
class WearTest {
    /**
     * Built with true; the dryad test contrasts it with a new Level(false) whose player must see
     * no wear, so this flag marks the level on which wear is expected.
     */
    static final Level level = new Level(true);
    /**
     * Shared by all tests and standing at tile 5,5; hold overwrites its selected slot, so no test
     * may assume what it holds on entry.
     */
    static PlayerMob player;
    static ToolItem sword;
    static GunProjectileToolItem pistol;
    static ProjectileToolItem boomerang;
    static ThrowToolItem knife;
    static CaptorsShortbowProjectileToolItem captors;
    static SummonToolItem vulpes;

    @BeforeAll
    static void load() throws Exception {
        // TestGame.load makes a temporary app-data folder when none is set, then loads the mod
        // from target/classes before any item below is registered.
        TestGame.load("1.0");
        player = TestGame.player(level, 5, 5);
        sword = gameItem("testsword", new ToolItem(), "equipment", "weapons", "meleeweapons");
        pistol = gameItem("testpistol", new GunProjectileToolItem(), "equipment", "weapons", "rangedweapons");
        boomerang = gameItem("testboomerang", new ProjectileToolItem(), "equipment", "weapons", "meleeweapons");
        knife = gameItem("testknife", new ThrowToolItem(10), "equipment", "weapons", "meleeweapons");
        // The string IDs "captorsshortbow" and "queenspiderstaffvn" matter: later tests expect
        // them to wear where items of the same class with other IDs do not.
        captors = gameItem("captorsshortbow", new CaptorsShortbowProjectileToolItem(), "equipment", "weapons", "rangedweapons");
        vulpes = gameItem("queenspiderstaffvn", new SummonToolItem(), "equipment", "weapons", "summonweapons");
    }

    /** Durability lost since the first use. */
    static int lost(InventoryItem item) {
        // Max minus current, so after the katana's two hits this gives 300 - 298 = 2; it is only
        // meaningful once untouched is false.
        return item.getGndData().getInt("durabilityMax") - item.getGndData().getInt("durability");
    }

    /** No wear patch has given the item durability data. */
    static boolean untouched(InventoryItem item) {
        // Only the "durability" key is checked, so an item that somehow carried "durabilityMax"
        // alone would still count as untouched.
        return !item.getGndData().hasKey("durability");
    }

    static ItemAttackSlot slot(PlayerMob owner) {
        // Points at the same selected slot that hold fills, so attack handlers built with this
        // slot see the item the test just put there.
        return new ItemAttackSlot(owner.getInv().main, owner.getInv().getSelectedSlot());
    }

    static void hit(ToolItem tool, InventoryItem item, Mob attacker) {
        // A new target Mob is made for every hit, so no state carries over between hits.
        tool.hitMob(item, new ToolItemMobAbilityEvent(attacker), level, new Mob(), attacker);
    }

    static void shoot(GunProjectileToolItem gun, InventoryItem item, ItemAttackerMob attacker) {
        // Only the level, attacker and item vary; every other argument is zero or an empty
        // GNDItemMap.
        gun.showAttack(level, 0, 0, attacker, 0, item, 0, 0, new GNDItemMap());
    }

    static void throwIt(ThrowToolItem tool, InventoryItem item, ItemAttackerMob attacker) {
        tool.showAttack(level, 0, 0, attacker, 0, item, 0, 0, new GNDItemMap());
    }

    @Test
    void meleeHitsWearTheSelectedWeaponOrDiggingTool() {
        // Each digging category and melee weapons must lose exactly 1 per hit; every tool gets its
        // own "hitting" + category ID because items are registered by string ID.
        for (String category : new String[] {"meleeweapons", "pickaxes", "axes", "shovels"}) {
            ToolItem tool = gameItem("hitting" + category, new ToolItem(), "equipment", category);
            InventoryItem held = hold(player, tool);
            hit(tool, held, player);
            assertEquals(1, lost(held), category);
        }
        // Same call but in "magicweapons": a hit with it must add no durability data at all.
        ToolItem staff = gameItem("hittingstaff", new ToolItem(), "equipment", "magicweapons");
        InventoryItem held = hold(player, staff);
        hit(staff, held, player);
        assertTrue(untouched(held));
    }

    @Test
    void reinforcedKatanaHas300AndBreaksOnlyAtZero() {
        // The ID "reinforcedkatana" is what gives 300 max and "tungstenbar" as repair. Two hits
        // take 300 to 298 while the item stays selected.
        ToolItem katana = gameItem("reinforcedkatana", new ToolItem(), "equipment", "meleeweapons");
        InventoryItem held = hold(player, katana);
        hit(katana, held, player);
        hit(katana, held, player);
        assertEquals(300, held.getGndData().getInt("durabilityMax"));
        assertEquals(298, held.getGndData().getInt("durability"));
        assertEquals("tungstenbar", held.getGndData().getString("durabilityRepair"));
        assertSame(held, player.getSelectedItem());
        // Dropping to 1 and hitting once reaches zero; only then is the stack emptied and the slot
        // cleared, so 1 itself must not break.
        held.getGndData().setInt("durability", 1);
        hit(katana, held, player);
        assertEquals(0, held.getAmount());
        assertNull(player.getSelectedItem());
    }

    @Test
    void firedProjectilesWearMeleeWeaponsAndSlings() {
        ProjectileToolItem sling = gameItem("testsling", new ProjectileToolItem(), "equipment", "rangedweapons");
        ProjectileToolItem bow = gameItem("testbow", new ProjectileToolItem(), "equipment", "rangedweapons");
        // getProjectileVelocity is the wearing call and must still return 100. "testsling" and
        // "testbow" share a category, so only their string IDs separate the 1 lost from the 0.
        for (ProjectileToolItem tool : new ProjectileToolItem[] {boomerang, sling, bow}) {
            InventoryItem item = new InventoryItem(tool);
            assertEquals(100, tool.getProjectileVelocity(item, player));
            assertEquals(tool == bow ? 0 : 1, lost(item), tool.getStringID());
        }
    }

    @Test
    void throwsWearEnchantableThrowablesAndGelVeline() {
        // Both anonymous subclasses set enchantable false. The rock then stays untouched, while
        // "unstablegelveline" still wears, which the test expects from its ID alone.
        ThrowToolItem rock = gameItem("testrock", new ThrowToolItem(10) {{ enchantable = false; }}, "equipment");
        ThrowToolItem veline = gameItem("unstablegelveline", new ThrowToolItem(10) {{ enchantable = false; }}, "equipment");
        InventoryItem fullStack = new InventoryItem(knife, 10);
        InventoryItem partStack = new InventoryItem(knife, 3);
        InventoryItem rocks = new InventoryItem(rock, 10);
        InventoryItem gel = new InventoryItem(veline, 10);
        // Stacks of 10 and 3 both lose exactly 1, so wear is per throw and not scaled by stack
        // size.
        throwIt(knife, fullStack, player);
        throwIt(knife, partStack, player);
        throwIt(rock, rocks, player);
        throwIt(veline, gel, player);
        assertEquals(1, lost(fullStack));
        assertEquals(1, lost(partStack));
        assertTrue(untouched(rocks));
        assertEquals(1, lost(gel));
    }

    @Test
    void gunsWearPerShotExceptExcludedAndSapphireOnFullCharge() {
        InventoryItem shot = new InventoryItem(pistol);
        // Two shots lose 2: one per shot.
        shoot(pistol, shot, player);
        shoot(pistol, shot, player);
        assertEquals(2, lost(shot));
        // These three IDs must never wear per shot, even with the same class and category as the
        // pistol.
        for (String id : new String[] {"deathripper", "shardcannon", "sapphirerevolver"}) {
            GunProjectileToolItem gun = gameItem(id, new GunProjectileToolItem(), "equipment", "rangedweapons");
            InventoryItem item = new InventoryItem(gun);
            shoot(gun, item, player);
            assertTrue(untouched(item), id);
        }
        // The held item is the pistol, but wear now comes from the revolver handler. With a 1000
        // charge time, ending after 500 gives nothing. A second handler is created after that,
        // then given a full 1000, and it costs 1.
        InventoryItem revolver = hold(player, pistol);
        SapphireRevolverAttackHandler early = new SapphireRevolverAttackHandler(player, slot(player), 1000);
        level.addTime(500);
        early.onEndAttack(true);
        assertTrue(untouched(revolver));
        SapphireRevolverAttackHandler charged = new SapphireRevolverAttackHandler(player, slot(player), 1000);
        level.addTime(1000);
        charged.onEndAttack(true);
        assertEquals(1, lost(revolver));
    }

    @Test
    void greatbowShotsWearAndBowInteractionsCostSix() {
        ProjectileToolItem greatbow = gameItem("testgreatbow", new ProjectileToolItem(), "equipment", "rangedweapons");
        InventoryItem released = new InventoryItem(greatbow);
        InventoryItem cancelled = new InventoryItem(greatbow);
        // Both handlers charge for the same 1000. The one marked endedByInteract must not wear,
        // while the released one loses 1.
        GreatbowAttackHandler shot = new GreatbowAttackHandler(player, slot(player), released, 1000);
        GreatbowAttackHandler interacted = new GreatbowAttackHandler(player, slot(player), cancelled, 1000);
        interacted.endedByInteract = true;
        level.addTime(1000);
        shot.onEndAttack(true);
        interacted.onEndAttack(true);
        assertEquals(1, lost(released));
        assertTrue(untouched(cancelled));
        InventoryItem captorsHeld = hold(player, captors);
        // Interacting with the bow costs 6 in one call, for both the Captor's shortbow and the
        // Crimson Sky item.
        captors.onLevelInteract(level, 0, 0, player, 0, captorsHeld, slot(player), 0, new GNDItemMap());
        assertEquals(6, lost(captorsHeld));
        TheCrimsonSkyProjectileToolItem crimson = gameItem("thecrimsonsky", new TheCrimsonSkyProjectileToolItem(), "equipment");
        InventoryItem crimsonHeld = hold(player, crimson);
        crimson.onLevelInteract(level, 0, 0, player, 0, crimsonHeld, slot(player), 0, new GNDItemMap());
        assertEquals(6, lost(crimsonHeld));
    }

    @Test
    void manaBeamAndLifeHitsWearTheHeldMagicWeapon() {
        ToolItem staff = gameItem("teststaff", new ToolItem(), "equipment", "magicweapons");
        InventoryItem held = hold(player, staff);
        // Four wearing calls end with 3 lost, so one of them (the test does not say which) must
        // leave the item alone.
        staff.consumeMana(5f, player);
        staff.consumeMana(0f, player);
        new MouseBeamLevelEvent(player).serverHit(new Mob(), new Packet(), false);
        new ReturnLifeOnHitLevelEvent(player).serverHit(new Mob(), new Packet(), false);
        assertEquals(3, lost(held));
        // With a melee sword held, the same mana use and beam hit must not touch it; only a held
        // magic weapon wears.
        InventoryItem notMagic = hold(player, sword);
        staff.consumeMana(5f, player);
        new MouseBeamLevelEvent(player).serverHit(new Mob(), new Packet(), false);
        assertTrue(untouched(notMagic));
    }

    @Test
    void dryadWearsOnServerOnlyAndListedSummonsWear() {
        ToolItem branch = gameItem("testdryadbranch", new ToolItem(), "equipment", "summonweapons");
        InventoryItem held = hold(player, branch);
        // Spawning a dryad on the server level costs 1.
        new DryadBranchAttackHandler(player, slot(player)).spawnBabyDryad(player);
        assertEquals(1, lost(held));
        // TestGame.player gives this client-level player a ServerClient too, so only the level
        // flag separates it from the worn case.
        PlayerMob clientPlayer = TestGame.player(new Level(false), 5, 5);
        InventoryItem clientHeld = hold(clientPlayer, branch);
        new DryadBranchAttackHandler(clientPlayer, slot(clientPlayer)).spawnBabyDryad(clientPlayer);
        assertTrue(untouched(clientHeld));
        SummonToolItem other = gameItem("testsummonstaff", new SummonToolItem(), "equipment", "summonweapons");
        // Only vulpes ("queenspiderstaffvn") wears on showAttack; a generic summon staff in the
        // same category stays untouched.
        for (SummonToolItem summon : new SummonToolItem[] {vulpes, other}) {
            InventoryItem item = new InventoryItem(summon);
            summon.showAttack(level, 0, 0, player, 0, item, 0, 0, new GNDItemMap());
            assertEquals(summon == vulpes, !untouched(item));
        }
    }

    @Test
    void dryadSpawnWithNothingHeldDoesNotThrow() {
        // Empties the shared selected slot, which later tests refill with hold.
        player.getInv().main.setItem(player.getInv().getSelectedSlot(), null);
        DryadBranchAttackHandler handler = new DryadBranchAttackHandler(player, slot(player));
        assertDoesNotThrow(() -> handler.spawnBabyDryad(player));
    }

    @Test
    void breakingObjectsOrDiggingWithNothingHeldDoesNotThrow() {
        GameObject rock = new GameObject();
        rock.isSolid = true;
        GameObject seed = new GameObject();
        seed.isSeed = true;
        player.getInv().main.setItem(player.getInv().getSelectedSlot(), null);
        // With nothing held, breaking a solid object, a seed or a tile must not throw.
        assertDoesNotThrow(() -> rock.onDestroyed(level, 0, 5, 5, player, player.getServerClient(), new ArrayList<>()));
        assertDoesNotThrow(() -> seed.onDestroyed(level, 0, 5, 5, player, player.getServerClient(), new ArrayList<>()));
        assertDoesNotThrow(() -> new GameTile().onDestroyed(level, 5, 5, player, player.getServerClient(), new ArrayList<>()));
    }

    @Test
    void breakingObjectsDiggingAndReelingWearTools() {
        ToolItem pickaxe = gameItem("testpickaxe", new ToolItem(), "equipment", "tools", "pickaxes");
        ToolItem axe = gameItem("testaxe", new ToolItem(), "equipment", "tools", "axes");
        ToolItem shovel = gameItem("testshovel", new ToolItem(), "equipment", "tools", "shovels");
        ToolItem multitool = gameItem("multitool", new ToolItem(), "equipment", "tools");
        GameObject rock = new GameObject();
        rock.isSolid = true;
        GameObject tree = new GameObject();
        tree.isSolid = tree.isTree = true;
        GameObject seed = new GameObject();
        seed.isSeed = true;
        // Each tools[i] breaks broken[i] and must lose expected[i]. A pickaxe on a rock and a tree
        // loses 2, and an axe on the same pair loses 4. A new axe item on a seed loses 2, because
        // hold makes a fresh InventoryItem each round.
        int[] expected = {2, 4, 2};
        ToolItem[] tools = {pickaxe, axe, axe};
        GameObject[][] broken = {{rock, tree}, {rock, tree}, {seed}};
        for (int i = 0; i < tools.length; i++) {
            InventoryItem held = hold(player, tools[i]);
            for (GameObject object : broken[i]) {
                object.onDestroyed(level, 0, 5, 5, player, player.getServerClient(), new ArrayList<>());
            }
            assertEquals(expected[i], lost(held), tools[i].getStringID() + " " + i);
        }
        InventoryItem noClient = hold(player, pickaxe);
        // Passing a null server client must leave the pickaxe untouched.
        rock.onDestroyed(level, 0, 5, 5, player, null, new ArrayList<>());
        assertTrue(untouched(noClient));
        // Destroying a tile costs 2 for a shovel and for "multitool" (tools category only), but 0
        // for a pickaxe.
        for (ToolItem tool : new ToolItem[] {shovel, multitool, pickaxe}) {
            InventoryItem held = hold(player, tool);
            new GameTile().onDestroyed(level, 5, 5, player, player.getServerClient(), new ArrayList<>());
            assertEquals(tool == pickaxe ? 0 : 2, lost(held), tool.getStringID());
        }
        InventoryItem rod = hold(player, gameItem("testrod", new FishingRodItem(), "equipment", "tools", "fishingrods"));
        // Reeling in costs the held rod 1.
        new FishingEvent(player).reel();
        assertEquals(1, lost(rod));
    }

    @Test
    void sameChanceWearsShotsAndHitsAlike() throws Exception {
        // APPEND without CREATE needs chance_list.cfg to exist already, so the mod's load must
        // have written it. Both IDs are registered only after this write, and the test expects
        // their 1.0 chance to apply.
        Files.writeString(TestGame.modFile("chance_list.cfg"), "testluckygun = 1.0,\ntestluckysword = 1.0,\n",
                StandardOpenOption.APPEND);
        GunProjectileToolItem gun = gameItem("testluckygun", new GunProjectileToolItem(), "equipment");
        InventoryItem shot = new InventoryItem(gun);
        for (int i = 0; i < 20; i++) {
            shoot(gun, shot, player);
        }
        // A chance of 1.0 is stored on the item, and all 20 shots must wear.
        assertEquals(1f, shot.getGndData().getFloat("chance"));
        assertEquals(20, lost(shot));
        ToolItem lucky = gameItem("testluckysword", new ToolItem(), "equipment", "meleeweapons");
        InventoryItem held = hold(player, lucky);
        hit(lucky, held, player);
        assertEquals(1, lost(held));
    }

    @Test
    void nonPlayerAttackersLeaveItemsAlone() {
        ItemAttackerMob npc = new ItemAttackerMob();
        npc.setLevel(level);
        npc.setPos(5 * 32 + 16, 5 * 32 + 16);
        // Seven items, two of them pistols: items[1] is shot directly, and items[6] goes through
        // the greatbow handler.
        InventoryItem[] items = {new InventoryItem(sword), new InventoryItem(pistol), new InventoryItem(boomerang),
            new InventoryItem(knife, 10), new InventoryItem(captors), new InventoryItem(vulpes), new InventoryItem(pistol)};
        hit(sword, items[0], npc);
        shoot(pistol, items[1], npc);
        boomerang.getProjectileVelocity(items[2], npc);
        throwIt(knife, items[3], npc);
        // A null slot is passed here and for the greatbow, since the NPC has no player inventory.
        captors.onLevelInteract(level, 0, 0, npc, 0, items[4], null, 0, new GNDItemMap());
        vulpes.showAttack(level, 0, 0, npc, 0, items[5], 0, 0, new GNDItemMap());
        GreatbowAttackHandler greatbow = new GreatbowAttackHandler(npc, null, items[6], 1000);
        level.addTime(1000);
        greatbow.onEndAttack(true);
        // Reeling with an NPC must not throw; no item is checked for it.
        new FishingEvent(npc).reel();
        for (InventoryItem item : items) {
            assertTrue(untouched(item), item.item.getStringID());
        }
    }

    @Test
    void nonPlayerRevolverWornToZeroDoesNotThrow() {
        ItemAttackerMob npc = new ItemAttackerMob();
        npc.setLevel(level);
        // A one-slot inventory gives the NPC a slot that holds the revolver.
        Inventory hands = new Inventory(1);
        InventoryItem revolver = new InventoryItem(pistol);
        revolver.getGndData().setInt("durabilityMax", 150).setInt("durability", 1).setString("durabilityRepair", "repairKit");
        hands.setItem(0, revolver);
        SapphireRevolverAttackHandler charged = new SapphireRevolverAttackHandler(npc, new ItemAttackSlot(hands, 0), 1000);
        level.addTime(1000);
        // Wearing from 1 to 0 through an NPC must not throw. The durability reads 0 afterwards,
        // but removal of the item is not asserted.
        assertDoesNotThrow(() -> charged.onEndAttack(true));
        assertEquals(0, revolver.getGndData().getInt("durability"));
    }

    @Test
    void itemAtZeroIsEmptiedAndRemovedWithBreakSounds() {
        InventoryItem held = hold(player, pistol);
        held.getGndData().setInt("durabilityMax", 150).setInt("durability", 1).setString("durabilityRepair", "repairKit");
        InventoryItem spare = new InventoryItem(pistol);
        // A second pistol in slot 7 checks that breaking removes only the broken stack.
        player.getInv().main.setItem(7, spare);
        // Cleared first so the list holds only this break's sounds.
        SoundManager.played.clear();
        shoot(pistol, held, player);
        assertEquals(0, held.getAmount());
        assertNull(player.getSelectedItem());
        assertSame(spare, player.getInv().main.getItem(7));
        assertEquals(1, spare.getAmount());
        // Durability.breakSound must play before GameResources.crack, in exactly that order.
        assertEquals(Arrays.asList(Durability.breakSound, GameResources.crack), SoundManager.played);
        // Clears slot 7 again so the spare does not leak into other tests that share the player.
        player.getInv().main.setItem(7, null);
    }
}
