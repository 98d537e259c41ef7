/*
 * Pig subclass whose m_8099_ override only defers to Pig's own version, so it acts exactly like a
 * Pig.
 */
package com.ralveno.mobcontrolrod;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.level.Level;

public class CustomPig extends Pig {
    public CustomPig(EntityType<? extends Pig> type, Level world) {
        super(type, world);
    }

    @Override
    protected void m_8099_() {
        super.m_8099_();
    }
}
