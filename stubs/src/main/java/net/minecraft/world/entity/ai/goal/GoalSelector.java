// Stand-in for Minecraft 1.20.1 + Forge 47 (not the real game): runs goals by priority: a goal starts when it can be used and each of its flags is free or held by a
// goal of a worse (higher) priority that can be interrupted; running goals stop when they can no longer continue.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class GoalSelector {
    private static final WrappedGoal NO_GOAL = new WrappedGoal(Integer.MAX_VALUE, new Goal() {
        public boolean m_8036_() { return false; }
    });
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();

    public void m_25352_(int priority, Goal goal) { availableGoals.add(new WrappedGoal(priority, goal)); }

    public void m_262460_(Predicate<Goal> filter) {
        Set<WrappedGoal> removed = availableGoals.stream().filter(w -> filter.test(w.m_26015_())).collect(Collectors.toSet());
        removed.forEach(WrappedGoal::m_8041_);
        availableGoals.removeAll(removed);
    }

    public void m_25363_(Goal goal) { m_262460_(g -> g == goal); }

    public Set<WrappedGoal> m_148105_() { return availableGoals; }

    public Stream<WrappedGoal> m_25386_() { return availableGoals.stream().filter(WrappedGoal::m_7620_); }

    public void m_25373_() {
        for (WrappedGoal w : availableGoals) {
            if (w.m_7620_() && !w.m_8045_()) w.m_8041_();
        }
        lockedFlags.entrySet().removeIf(e -> !e.getValue().m_7620_());
        for (WrappedGoal w : Set.copyOf(availableGoals)) {
            if (!w.m_7620_() && availableGoals.contains(w) && w.m_7684_().stream().allMatch(f -> lockedFlags.getOrDefault(f, NO_GOAL).m_26002_(w)) && w.m_8036_()) {
                for (Goal.Flag flag : w.m_7684_()) {
                    lockedFlags.getOrDefault(flag, NO_GOAL).m_8041_();
                    lockedFlags.put(flag, w);
                }
                w.m_8056_();
            }
        }
        for (WrappedGoal w : Set.copyOf(availableGoals)) {
            if (w.m_7620_()) w.m_8037_();
        }
    }
}
