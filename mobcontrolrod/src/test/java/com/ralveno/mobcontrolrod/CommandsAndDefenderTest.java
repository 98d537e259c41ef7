/*
 * Drives the game as the player does to check the commands rod and its chat commands, the patrol
 * rod, and the defender block with its menu, saving and drops. Each test stands at its own x
 * coordinate, thousands of blocks from the others, and reads results from command output, mob
 * tags, goal lists and positions. Messages are checked in English and, after lang ru_ru, in
 * Russian.
 */
package com.ralveno.mobcontrolrod;

import static com.ralveno.mobcontrolrod.Play.*;
import static org.junit.jupiter.api.Assertions.*;

import com.ralveno.mobcontrolrod.block.custom.DefenderBlockEntity;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import org.junit.jupiter.api.Test;

/** The commands rod and its chat commands, the patrol rod, the defender block. */
class CommandsAndDefenderTest {
    /**
     * Item ids for the creative taming rod and the commands rod.
     */
    static final String CREATIVE = "mobcontrolrod:creative_mobcontrolrod", COMMANDS = "mobcontrolrod:mobcommandsrod";

    /** Tames a pig at (x+3, 64, 0) with the creative rod, then holds the given item in the off hand. */
    static int ownPig(int x, String offhand) {
        at(x, CREATIVE);
        int pig = summon("pig", x + 3, 0);
        run("use " + pig, "give " + offhand + " offhand");
        return pig;
    }

    @Test
    void registersTheBlockItsEntityMenuAndItems() {
        // Each line is matched with its newline, so an id is found only as a whole line, not as
        // the start of a longer one.
        for (String line : List.of("block mobcontrolrod:defender_block", "block_entity_type mobcontrolrod:defender_block",
                "menu mobcontrolrod:defender_block_menu", "item mobcontrolrod:mobcommandsrod", "item mobcontrolrod:patrolrod",
                "item mobcontrolrod:defender_block"))
            assertTrue(game.bootOutput.contains("registered " + line + "\n"), line);
    }

    @Test
    void commandsRodSelectsYourMobWhichStopsFollowing() {
        int pig = ownPig(30000, COMMANDS);
        // Selecting a tamed mob with the commands rod removes its following goal but keeps its
        // owner-fight goal.
        assertTrue(run("use " + pig).contains("[to Dev] You successfully selected mob for commands: Pig"));
        assertFalse(goals(pig).contains("CustomFollowGoal"), goals(pig));
        assertTrue(goals(pig).contains("OwnerHurtTargetGoal"), goals(pig));
    }

    @Test
    void anotherPlayersOrAnUnownedMobIsNotYours() {
        at(31000, COMMANDS);
        int other = summon("pig", 31003, 0), wild = summon("pig", 31003, 3);
        // Owned under another name, so the rod refuses it; the second pig has no owner tag at all.
        mob(other).m_20049_("mobcontrolrod:ownedbyAlex");
        assertTrue(run("use " + other).contains("[to Dev] This mob is not yours!"));
        run("give mobcontrolrod:patrolrod offhand", "lang ru_ru");
        assertTrue(run("use " + wild).contains("[to Dev] Этот моб вам не принадлежит!"));
        // The patrol rod also refuses the wild pig and leaves it without a patrol order.
        assertFalse(mob(wild).m_21536_(), "an unowned mob took the patrol order");
    }

    @Test
    void chatCommandsMoveAttackAndTeleport() {
        int pig = ownPig(32000, COMMANDS);
        // Selects the pig, then moves the player; after 80 ticks the move command has brought the
        // pig to the player's block x and z.
        run("use " + pig, "tp 32010 64 5");
        assertFalse(run("say move").contains("<Dev>"), "move went out as chat");
        run("tick 80");
        assertEquals(32010, mob(pig).m_146903_());
        assertEquals(5, mob(pig).m_146907_());
        // A zombie one block from the player is the foe that the attack command finds.
        int foe = summon("zombie", 32010, 6);
        assertFalse(run("say attack").contains("<Dev>"), "attack went out as chat");
        assertTrue(goals(pig).contains("CustomAttackGoal"), goals(pig));
        run("tick 2");
        assertTrue(mob(foe).m_21223_() < 20, "the selected mob never hit the foe");
        // The tp command puts the pig at the player's exact position.
        run("tp 32020 64 20", "say tp");
        assertEquals(mob(pig).m_20182_().toString(), game.player.m_20182_().toString());
    }

    @Test
    void aMoveToBlockGoalWalksToItsTargetPosition() {
        at(32500, COMMANDS);
        PathfinderMob pig = (PathfinderMob) mob(summon("pig", 32503, 0));
        // The goal is added straight to the goal selector at priority 1, with its target at y 63,
        // and the pig ends on that block's x and z.
        pig.f_21345_.m_25352_(1, new CustomMoveToBlockGoal(pig, Blocks.f_50090_, new BlockPos(32510, 63, 5), 1, 1));
        run("tick 80");
        assertEquals(32510, pig.m_146903_());
        assertEquals(5, pig.m_146907_());
    }

    @Test
    void attackWithNobodyNextToYouIsPlainChat() {
        int pig = ownPig(33000, COMMANDS);
        // The player stands 17 blocks off in x and 20 in z with no foe beside them, so attack
        // finds nothing and goes out as chat.
        run("use " + pig, "tp 33020 64 20");
        assertTrue(run("say attack").contains("<Dev> attack"));
        assertFalse(goals(pig).contains("CustomAttackGoal"), goals(pig));
    }

    @Test
    void theOffHandSelectionWinsOverAControlledMob() {
        int selected = ownPig(34000, COMMANDS);
        run("use " + selected);
        int controlled = summon("pig", 34005, 5);
        EventListener listener = new EventListener();
        // Registers the second pig in the listener's control list as an id and player name pair.
        listener.playercontrols.add(new ArrayList<>(List.of(String.valueOf(controlled), "Dev")));
        ServerPlayer dev = game.player;
        assertSame(mob(selected), listener.findMyEntity(dev));
        // Once the off hand no longer holds the commands rod, findMyEntity falls back to the
        // controlled pig.
        run("give minecraft:iron_ingot offhand");
        assertSame(mob(controlled), listener.findMyEntity(dev));
    }

    @Test
    void patrolRodGuardsWhereYourMobStands() {
        int pig = ownPig(35000, "mobcontrolrod:patrolrod");
        assertTrue(run("use " + pig).contains("[to Dev] You gave patrol order for Pig"));
        // The patrol center asserted is (35003, 63, 0), on the pig's x and z.
        assertEquals(new BlockPos(35003, 63, 0), mob(pig).m_21534_());
        assertTrue(goals(pig).contains("NearestAttackableTargetGoal") && goals(pig).contains("MoveTowardsRestrictionGoal"), goals(pig));
    }

    @Test
    void defenderBlockSpawnsAGuardFromItsEgg() {
        at(36000, CREATIVE);
        run("give mobcontrolrod:defender_block", "place 36000 64 3", "give minecraft:zombie_spawn_egg");
        String open = run("open 36000 64 3");
        // 37 slots: the 36 player slots plus the block slot.
        assertTrue(open.contains("opened 'Defender block' (DefenderBlockScreen)") && open.contains("37 slots"), open);
        // Shift-clicking slot 27, the first hotbar slot, moves the egg into slot 36, the block's
        // slot.
        assertTrue(run("shift 27").contains("slot 36: 1 zombie_spawn_egg"));
        int spider = summon("spider", 36005, 8);
        // The guard's id is read from the tick output after 130 ticks; it carries only the
        // defendermob tag.
        int guard = id(run("tick 130"));
        assertEquals("[mobcontrolrod:defendermob]", mob(guard).m_19880_().toString());
        assertTrue(goals(guard).contains("NearestAttackableTargetGoal"), goals(guard));
        run("tick 10");
        assertSame(mob(spider), mob(guard).m_5448_());
    }

    @Test
    void aDefenderNeverTargetsDefendersOrTamedMobs() {
        at(37000, CREATIVE);
        int guard = summon("zombie", 37000, 5), tamed = summon("zombie", 37002, 5), other = summon("zombie", 37000, 7);
        // Tamed with the creative rod; the third zombie is marked as a defender by its tag.
        run("use " + tamed);
        mob(other).m_20049_("mobcontrolrod:defendermob");
        MobControlRod.setDefendPosition(mob(guard), new BlockPos(37000, 64, 5));
        run("tick 60");
        // After 60 ticks neither zombie has become the guard's target; the spider summoned next
        // does.
        assertNull(mob(guard).m_5448_());
        int spider = summon("spider", 37003, 3);
        run("tick 60");
        assertSame(mob(spider), mob(guard).m_5448_());
    }

    @Test
    void theSlotIsSavedLoadedAndDroppedOnBreak() {
        at(38000, CREATIVE);
        run("give mobcontrolrod:defender_block", "place 38000 64 3", "give minecraft:zombie_spawn_egg", "open 38000 64 3", "shift 27");
        // After a restart the block entity's slot still holds the egg, and breaking the block
        // drops it.
        run("restart");
        DefenderBlockEntity loaded = (DefenderBlockEntity) game.server.m_129783_().m_7702_(new BlockPos(38000, 64, 3));
        assertEquals("1 zombie_spawn_egg", loaded.getCapability(ForgeCapabilities.ITEM_HANDLER).resolve().get().getStackInSlot(0).toString());
        assertTrue(run("break 38000 64 3").contains("minecraft:item '1 zombie_spawn_egg'"));
    }
}
