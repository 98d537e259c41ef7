// Stand-in for Minecraft 1.20.1 + Forge 47 (not the real game): a vector.
package net.minecraft.world.phys;

public class Vec3 {
    public static final Vec3 f_82478_ = new Vec3(0, 0, 0);
    public final double f_82479_;
    public final double f_82480_;
    public final double f_82481_;

    public Vec3(double x, double y, double z) {
        this.f_82479_ = x;
        this.f_82480_ = y;
        this.f_82481_ = z;
    }

    public Vec3 m_82546_(Vec3 o) { return new Vec3(f_82479_ - o.f_82479_, f_82480_ - o.f_82480_, f_82481_ - o.f_82481_); }

    public Vec3 m_82549_(Vec3 o) { return new Vec3(f_82479_ + o.f_82479_, f_82480_ + o.f_82480_, f_82481_ + o.f_82481_); }

    public double m_82553_() { return Math.sqrt(f_82479_ * f_82479_ + f_82480_ * f_82480_ + f_82481_ * f_82481_); }

    public Vec3 m_82541_() {
        double length = m_82553_();
        return length < 1.0E-4 ? f_82478_ : m_82490_(1 / length);
    }

    public Vec3 m_82490_(double f) { return new Vec3(f_82479_ * f, f_82480_ * f, f_82481_ * f); }

    public Vec3 m_82542_(double fx, double fy, double fz) { return new Vec3(f_82479_ * fx, f_82480_ * fy, f_82481_ * fz); }

    public double m_82557_(Vec3 o) { return o.m_82546_(this).m_82553_() * o.m_82546_(this).m_82553_(); }

    /**
     * This stub rounds each coordinate to two decimals, unlike Minecraft's Vec3, which prints the
     * full double values.
     */
    @Override
    public String toString() { return String.format(java.util.Locale.ROOT, "(%.2f, %.2f, %.2f)", f_82479_, f_82480_, f_82481_); }
}
