/*
 * A block entity with one item slot that, while the slot holds a spawn egg, spawns that egg's mob
 * near the block to face hostile mobs. The static tick adds 25 to a counter on each run. Once the
 * counter reaches 100 and an untagged Monster or Slime is inside the search box, tick calls
 * SpawnEntityWithEgg. That method places, equips and tags the mob and gives it a defend position
 * through MobControlRod.setDefendPosition. The counter reaches DefenderBlockMenu through data, and
 * the slot is saved under "inventory" and offered as the item-handler capability after onLoad.
 */
package com.ralveno.mobcontrolrod.block.custom;

import com.ralveno.mobcontrolrod.MobControlRod;
import com.ralveno.mobcontrolrod.screen.DefenderBlockMenu;
import com.mojang.logging.LogUtils;

import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.monster.Drowned;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.piglin.Piglin;
import net.minecraft.world.entity.monster.piglin.PiglinBrute;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

public class DefenderBlockEntity extends BlockEntity implements MenuProvider  {
    /**
     * Counts upward in steps of 25 between spawns; tick spawns only once it is at least 100 and
     * sets it back to 0 only when a spawn succeeds.
     */
    private int ticksAfterLastSpawn = 0;
    private EntityType<?> currentEntity = null;
    private int charges = 0;
    protected final ContainerData data;
    /**
     * One Random shared by every instance and by the static helpers, used for all equipment,
     * offset and placement rolls.
     */
    private static final Random rand = new Random();
    private static final Logger LOGGER = LogUtils.getLogger();

    public DefenderBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.DEFENDER_BLOCK_ENTITY.get(), pos, state);
        // Exposes a single value: index 0 reads and writes ticksAfterLastSpawn, any other index
        // reads 0 and ignores writes, and the count method reports 1.
        this.data = new ContainerData() {
            public int m_6413_(int index) {
                return switch (index) {
                    case 0 -> DefenderBlockEntity.this.ticksAfterLastSpawn;
                    default -> 0;
                };
            }

            public void m_8050_(int index, int value) {
                switch (index) {
                    case 0 -> DefenderBlockEntity.this.ticksAfterLastSpawn = value;
                    default -> {
                    }
                }
            }

            public int m_6499_() {
                return 1;
            }
        };
    }

    /**
     * The one slot that tick reads at index 0; only a SpawnEggItem there lets tick do anything.
     */
    private final ItemStackHandler itemHandler = new ItemStackHandler( 1) {
        @Override
        protected void onContentsChanged(int slot) {
            DefenderBlockEntity.this.m_6596_(); //SetChanged - mark block entity as changed
        }
    };

    /**
     * Stays empty until onLoad, so getCapability hands out an empty optional for the item handler
     * before load; invalidateCaps invalidates it again.
     */
    private LazyOptional<ItemStackHandler> lazyItemHandler = LazyOptional.empty();




    public Component m_5446_() {
        return Component.m_237113_("Defender block");
    }


    @Nullable
    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
        // Passes the same data object, so the menu sees and can set ticksAfterLastSpawn at index
        // 0.
        return new DefenderBlockMenu(id, inventory, this, this.data);
    }



    @Override
    public void onLoad() {
        super.onLoad();
        lazyItemHandler = LazyOptional.of(() -> itemHandler);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        lazyItemHandler.invalidate();
    }


    @Override
    protected void m_183515_(CompoundTag nbt) {
        // The key "inventory" must match the one read back in m_142466_; only the item slot is
        // written here.
        nbt.m_128365_("inventory", itemHandler.serializeNBT());
        super.m_183515_(nbt);
    }

    @Override
    public void m_142466_(CompoundTag nbt) {
        super.m_142466_(nbt);
        itemHandler.deserializeNBT(nbt.m_128469_("inventory"));
    }

    /**
     * Copies each slot's stack into a SimpleContainer and hands it to Containers.m_19002_ at
     * f_58858_; nothing is dropped when f_58857_ is null.
     */
    public void drops() {
        SimpleContainer inventory = new SimpleContainer(itemHandler.getSlots());
        for (int i = 0; i < itemHandler.getSlots(); i++) {
            inventory.m_6836_(i, itemHandler.getStackInSlot(i));
        }

        if (f_58857_ != null) {
            Containers.m_19002_(f_58857_, f_58858_, inventory);
        }
    }

    @NotNull
    @Override
    public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // The side argument is ignored, so every side gets the same single-slot handler.
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            return lazyItemHandler.cast();
        }
        return super.getCapability(cap, side);
    }

    // Y of the highest non-air block scanning down from heightUpStart to heightDownLimit, or null if none
    public static Object getMaxHeightAtPositionWithLimit(Level level, int x, int z, int heightUpStart, int heightDownLimit){
        // Both bounds are inclusive and the result is a boxed Integer, so callers test it with
        // instanceof. Called from SpawnEntityWithEgg for a block at y=64, it checks y=72 down to
        // y=56, which is 17 positions.
        for (int y = heightUpStart; y >= heightDownLimit; --y) {
            BlockPos pos = new BlockPos(x, y, z);
            BlockState block = level.m_8055_(pos);
            if (!block.m_60795_()){
                return y;
            }

        }
        return null;
    }


    /**
     * Gives a mob a random held item and, for skeleton and zombie kinds, random armor. The rolls
     * use nextInt(1,100), which yields 1 to 99, so each threshold step counts out of 99. The
     * method ends by casting the entity to Mob, so it must be one.
     */
    public static void setEntityEquip(LivingEntity entity){
        ItemStack item = null;
        // The first matching branch wins; the exclusions send WitherSkeleton and Drowned past the
        // skeleton and zombie tests to their own branches below.
        if (entity instanceof AbstractSkeleton && !(entity instanceof WitherSkeleton)){
            item = new ItemStack(Items.f_42411_);
        }
        else if (entity instanceof Pillager){
            item = new ItemStack(Items.f_42717_);
        }
        else if (entity instanceof PiglinBrute){
            item = new ItemStack(Items.f_42433_);

        }
        else if (entity instanceof Piglin){
            item = new ItemStack(Items.f_42430_);
        }
        else if (entity instanceof Zombie && !(entity instanceof Drowned)){
            // With r from 1 to 99: r=1 is 1/99, 2–10 is 9/99, 11–25 is 15/99, 26–32 is 7/99, 33–40
            // is 8/99, and 41–99 (59/99) leaves the hand empty.
            int r = rand.nextInt(1,100);
            if (r <= 1){
                item = new ItemStack(Items.f_42393_);
            }
            else if (r <= 10){
                item = new ItemStack(Items.f_42388_);
            }
            else if (r <= 25){
                item = new ItemStack(Items.f_42383_);
            }
            else if (r <= 32){
                item = new ItemStack(Items.f_42425_);
            }
            else if (r <= 40){
                item = new ItemStack(Items.f_42420_);
            }
        }
        else if (entity instanceof Drowned && rand.nextInt(1,100)<=25){
            // Reached only when the 25/99 roll in the condition succeeds; a Drowned that fails it
            // matches no later branch and gets no held item.
            item = new ItemStack(Items.f_42713_);
        }
        else if (entity instanceof WitherSkeleton){

            // This default stays when the following roll is 41 or more. A second, separate roll of
            // 15 or less (15/99) then replaces whatever was chosen.
            item = new ItemStack(Items.f_42425_);
            int r = rand.nextInt(1,100);
            if (r <= 1){
                item = new ItemStack(Items.f_42393_);
            }
            else if (r <= 10){
                item = new ItemStack(Items.f_42388_);
            }
            else if (r <= 25){
                item = new ItemStack(Items.f_42383_);
            }
            else if (r <= 32){
                item = new ItemStack(Items.f_42425_);
            }
            else if (r <= 40){
                item = new ItemStack(Items.f_42420_);
            }
            if (rand.nextInt(1,100) <= 15){
                item = new ItemStack(Items.f_42411_);
            }
        }
        if (item != null){
            entity.m_21008_(InteractionHand.MAIN_HAND, item);
        }
        ItemStack head = null;
        ItemStack chest = null;
        ItemStack leggings = null;
        ItemStack boots = null;
        // Includes Drowned but not WitherSkeleton. Each slot rolls on its own: r=1 is 1/99, r=2 is
        // 1/99, 3–5 is 3/99, 6–10 is 5/99, and the other 89/99 leaves the slot unset.
        if ((entity instanceof AbstractSkeleton || entity instanceof Zombie) && !(entity instanceof WitherSkeleton)) {
            int r = rand.nextInt(1, 100);
            if (r <= 1) {
                head = new ItemStack(Items.f_42480_);
            } else if (r <= 2) {
                head = new ItemStack(Items.f_42472_);
            } else if (r <= 5) {
                head = new ItemStack(Items.f_42468_);
            } else if (r <= 10) {
                head = new ItemStack(Items.f_42407_);
            }
            r = rand.nextInt(1, 100);
            if (r <= 1) {
                chest = new ItemStack(Items.f_42481_);
            } else if (r <= 2) {
                chest = new ItemStack(Items.f_42473_);
            } else if (r <= 5) {
                chest = new ItemStack(Items.f_42469_);
            } else if (r <= 10) {
                chest = new ItemStack(Items.f_42408_);
            }
            r = rand.nextInt(1, 100);
            if (r <= 1) {
                leggings = new ItemStack(Items.f_42482_);
            } else if (r <= 2) {
                leggings = new ItemStack(Items.f_42474_);
            } else if (r <= 5) {
                leggings = new ItemStack(Items.f_42470_);
            } else if (r <= 10) {
                leggings = new ItemStack(Items.f_42462_);
            }
            r = rand.nextInt(1, 100);
            if (r <= 1) {
                boots = new ItemStack(Items.f_42483_);
            } else if (r <= 2) {
                boots = new ItemStack(Items.f_42475_);
            } else if (r <= 5) {
                boots =  new ItemStack(Items.f_42471_);
            } else if (r <= 10) {
                boots = new ItemStack(Items.f_42463_);
            }
        }
        // Only chosen pieces are set, so a slot that rolled empty keeps what the mob already wore.
        if (head != null){
            entity.m_8061_(EquipmentSlot.HEAD, head);
        }
        if (chest != null){
            entity.m_8061_(EquipmentSlot.CHEST, chest);
        }
        if (leggings != null){
            entity.m_8061_(EquipmentSlot.LEGS, leggings);
        }
        if (boots != null){
            entity.m_8061_(EquipmentSlot.FEET, boots);
        }

        ((Mob) entity).m_21553_(false);
        ((Mob) entity).m_21409_(EquipmentSlot.HEAD, 0.0f);
        ((Mob) entity).m_21409_(EquipmentSlot.FEET, 0.0f);
        ((Mob) entity).m_21409_(EquipmentSlot.CHEST, 0.0f);
        ((Mob) entity).m_21409_(EquipmentSlot.LEGS, 0.0f);
        ((Mob) entity).m_21409_(EquipmentSlot.MAINHAND, 0.0f);
        ((Mob) entity).m_21409_(EquipmentSlot.OFFHAND, 0.0f);
    }

    /**
     * Spawns the egg's entity near blockPos. hostile must be non-null, because the branch beside
     * it can be taken even when a ground block was found. Returns false only if the stack is not an egg
     * or no ground was found.
     */
    public static boolean SpawnEntityWithEgg(ItemStack egg, Level level, BlockPos blockPos, Entity hostile){
        // Any stack that is not a SpawnEggItem falls to the final return false without creating an
        // entity.
        if (egg.m_41720_() instanceof SpawnEggItem){
            boolean nearHostile = false;
            // The type comes from the egg item and the stack's m_41783_ tag, and m_20615_ builds
            // the entity, which the cast requires to be a LivingEntity. The entity enters the
            // world only at m_7967_ on success.
            EntityType<?> etype = ((SpawnEggItem)egg.m_41720_()).m_43228_(egg.m_41783_());
            LivingEntity entity = (LivingEntity) etype.m_20615_(level);
            // A 40/99 chance to place the entity beside the hostile instead of on the ground near
            // the block.
            if (rand.nextInt(1,100) <= 40){
                nearHostile = true;
            }
            int newX = blockPos.m_123341_();
            int newY = blockPos.m_123342_();
            int newZ = blockPos.m_123343_();
            // nextInt(-6,6) yields -6 to 5, so the column lies up to six blocks off on the low
            // side and five on the high side.
            newX += rand.nextInt(-6,6);
            newZ += rand.nextInt(-6,6);

                // The scan runs even when nearHostile is set, but its result is then ignored.
                Object newyobject = getMaxHeightAtPositionWithLimit(level, newX, newZ, blockPos.m_123342_()+8, blockPos.m_123342_()-8);
                if (!(newyobject instanceof Integer) && !nearHostile){
                    // newY in this message is still the block's own y, not a scanned height.
                    LOGGER.info("Unable to spawn entity at x:" + newX + " y:" + newY +" z:" + newZ);
                    return false;
                }
                BlockPos newbpos;
                // Stands the entity on top of the found block, centred on the column: ground at
                // y=63 gives newbpos y=64 and position (newX+0.5, 64, newZ+0.5).
                if (newyobject instanceof Integer && !nearHostile){
                    newY = (int) newyobject;
                    newbpos = new BlockPos(newX,newY+1, newZ);
                    entity.m_6034_(newX + 0.5, newY+1, newZ+0.5);
                }
                else{
                    // Otherwise the defend position is the hostile's block position. The entity
                    // goes half a block off the hostile on x and on z, each sign chosen 50/50
                    // because nextInt(1,3) gives 1 or 2.
                    newbpos = new BlockPos(hostile.m_146903_(),hostile.m_146904_(),hostile.m_146907_());
                    double dX = 0.5;
                    if (rand.nextInt(1,3) == 1){
                        dX = -0.5;
                    }
                    double dZ = 0.5;
                    if (rand.nextInt(1,3) == 1){
                        dZ = -0.5;
                    }
                    entity.m_6034_(hostile.m_20185_()+dX, hostile.m_20186_(), hostile.m_20189_()+dZ);
                }
                // Equipment, the defendermob tag and the defend position are all set before
                // m_7967_ adds the entity. tick relies on that tag to skip these mobs when it
                // searches for hostiles.
                setEntityEquip(entity);
                entity.m_20049_("mobcontrolrod:defendermob");
                MobControlRod.setDefendPosition(entity, newbpos);
                level.m_7967_(entity);
                return true;

        }
        return false;
    }


    /**
     * Returns at once when level.f_46443_ is true or level.m_46467_() is not a multiple of 25.
     * With an egg present, the counter goes 0, 25, 50, 75, 100 over four runs, and the fifth run
     * tries to spawn.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, DefenderBlockEntity pEntity) {
        if (level.f_46443_ || level.m_46467_() % 25 != 0L){
            return;
        }
        // Without an egg in slot 0 the counter is left as it is and m_155232_ is not called.
        if (hasSpawnEgg(pEntity)){
            if (pEntity.ticksAfterLastSpawn >= 100){
                Entity hostile = null;
                // The search box reaches 20 blocks on x and z and 8 up and down around the block,
                // the same vertical reach as the ground scan.
                int range = 20;
                AABB aabb = new AABB(pos.m_123341_()-range,pos.m_123342_()-8,pos.m_123343_()-range,
                        pos.m_123341_()+range,pos.m_123342_()+8,pos.m_123343_()+range);
                // A temporary entity of type f_20555_, placed at the block, is passed to m_45933_
                // with the box and then has m_146870_ called; it is not passed to m_7967_.
                LivingEntity timedEntity = EntityType.f_20555_.m_20615_(level);
                timedEntity.m_6034_(pos.m_123341_(),pos.m_123342_(),pos.m_123343_());
                List<Entity> allentity = level.m_45933_(timedEntity, aabb);
                timedEntity.m_146870_();
                boolean canSpawn = false;
                // Takes the first Monster or Slime in list order that carries neither the
                // defendermob tag nor the tamed tag.
                for (Entity foundEntity: allentity) {
                    if ((foundEntity instanceof Monster || foundEntity instanceof Slime) && !foundEntity.m_19880_().contains("mobcontrolrod:defendermob") && !foundEntity.m_19880_().contains("mobcontrolrod:tamed")){
                        hostile = foundEntity;
                        canSpawn = true;
                        break;
                    }
                }
                // When no hostile is found or the spawn fails, the counter stays at 100 or more,
                // so the next run tries again.
                if (canSpawn){
                    boolean spawned = SpawnEntityWithEgg(getSpawnEgg(pEntity), level, pEntity.m_58899_(), hostile);
                    if (spawned){
                        pEntity.ticksAfterLastSpawn = 0;
                    }
                }
            }
            else {
                pEntity.ticksAfterLastSpawn += 25;
            }
            // Runs on every pass that finds an egg, whether it counted up, spawned, or did
            // neither.
            m_155232_(level, pos, state);
        }
    }

    /**
     * True only for a SpawnEggItem in slot 0; getSpawnEgg returns that same stack without checking
     * it.
     */
    private static boolean hasSpawnEgg(DefenderBlockEntity entity){
        return entity.itemHandler.getStackInSlot(0).m_41720_() instanceof SpawnEggItem;
    }
    private static ItemStack getSpawnEgg(DefenderBlockEntity entity){
        return entity.itemHandler.getStackInSlot(0);
    }

}
