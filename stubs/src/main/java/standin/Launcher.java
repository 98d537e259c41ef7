// Stand-in for Minecraft 1.20.1 + Forge 47 (not the real game): the launcher. It boots the mod found on the
// classpath as Forge would, prints what it registered, puts the player "Dev" in a superflat overworld, then takes one
// player action per line of standard input until end of input, printing what the player sees.
package standin;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.mojang.authlib.GameProfile;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.jar.JarFile;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class Launcher {
    private static Launcher booted;
    public final String bootOutput;
    public MinecraftServer server;
    public ServerPlayer player;

    private Launcher() {
        this.bootOutput = captured(this::start);
        if (player == null) throw new IllegalStateException("boot failed:\n" + bootOutput);
    }

    public static void main(String[] args) throws Exception {
        Launcher launcher = boot();
        System.out.print(launcher.bootOutput);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line);
            System.out.print(launcher.run(line));
        }
    }

    /** Boots the mod once per JVM (its registries are static, as in the game). */
    public static synchronized Launcher boot() {
        if (booted == null) booted = new Launcher();
        return booted;
    }

    private static String captured(Runnable work) {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        PrintStream old = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            public void write(int b) {
                buffer.write(b);
            }
        }, true, StandardCharsets.UTF_8));
        try {
            work.run();
        } catch (RuntimeException e) {
            System.out.println("error: " + e);
        } finally {
            System.out.flush();
            System.setOut(old);
        }
        return buffer.toString(StandardCharsets.UTF_8);
    }

    private void start() {
        for (String bootstrap : List.of(Blocks.class.getName(), EntityType.class.getName(), Items.class.getName())) {
            try {
                Class.forName(bootstrap);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        Language.m_128107_().loadNamespace("minecraft");
        try {
            for (URL url : java.util.Collections.list(Launcher.class.getClassLoader().getResources("META-INF/mods.toml"))) loadMod(url);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        server = new MinecraftServer();
        ServerLifecycleHooks.setCurrentServer(server);
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));
        login();
    }

    private void loadMod(URL modsToml) throws java.io.IOException {
        CommentedConfig toml;
        try (Reader reader = new InputStreamReader(modsToml.openStream(), StandardCharsets.UTF_8)) {
            toml = TomlFormat.instance().createParser().parse(reader);
        }
        List<Config> mods = toml.get("mods");
        // Only the first [[mods]] entry of each mods.toml is loaded; Forge loads every mod the
        // file lists.
        String modId = mods.get(0).get("modId");
        Language.m_128107_().loadNamespace(modId);
        IEventBus modBus = new EventBus();
        new FMLJavaModLoadingContext(modBus);
        ModLoadingContext.get().setActiveModId(modId);
        List<Class<?>> classes = classesBeside(modsToml);
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) {
                try {
                    c.getConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Failed to create mod instance " + c.getName(), e);
                }
            }
        }
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub != null && sub.modid().equals(modId) && List.of(sub.value()).contains(Dist.CLIENT)) {
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            }
        }
        // Register events go to this mod's bus alone, before the next mods.toml is read; Forge
        // fires each registry's event to all mods once every mod is constructed.
        ForgeRegistry.REGISTRIES.keySet().forEach(key -> modBus.post(new RegisterEvent(key)));
        for (ModConfig config : ModLoadingContext.get().getConfigs()) {
            Path file = Paths.get("config", config.getFileName());
            CommentedConfig data = null;
            // With no file, data stays null and no file is written; Forge creates the config file
            // from its defaults.
            if (Files.exists(file)) {
                try (Reader reader = Files.newBufferedReader(file)) {
                    data = TomlFormat.instance().createParser().parse(reader);
                }
            }
            config.getSpec().acceptConfig(data);
            modBus.post(new ModConfigEvent.Loading(config));
        }
        // Both setup events run one after the other on this thread; Forge dispatches them to mods
        // in parallel.
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());
        printRegistered(modId);
    }

    private static List<Class<?>> classesBeside(URL modsToml) throws java.io.IOException {
        List<String> names = new ArrayList<>();
        String url = modsToml.toString();
        if (url.startsWith("jar:")) {
            try (JarFile jar = new JarFile(url.substring("jar:file:".length(), url.indexOf("!/")))) {
                jar.stream().map(e -> e.getName()).filter(n -> n.endsWith(".class")).forEach(names::add);
            }
        } else {
            Path root = Paths.get(java.net.URI.create(url)).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                files.map(p -> root.relativize(p).toString().replace('\\', '/')).filter(n -> n.endsWith(".class")).forEach(names::add);
            }
        }
        List<Class<?>> classes = new ArrayList<>();
        for (String name : names) {
            try {
                classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, Launcher.class.getClassLoader()));
            } catch (ClassNotFoundException | LinkageError e) {
                System.out.println("skipped " + name + ": " + e);
            }
        }
        return classes;
    }

    private static void printRegistered(String modId) {
        ForgeRegistry.REGISTRIES.forEach((key, registry) -> registry.getEntries().forEach((id, value) -> {
            if (!id.m_135827_().equals(modId)) return;
            String kind = key.m_135782_().m_135815_();
            if (value instanceof CreativeModeTab tab) {
                System.out.println("registered " + kind + " " + id + ": title '" + tab.m_40786_().getString() + "', icon " + tab.m_40787_().m_41720_()
                        + ", entries " + tab.m_261235_().stream().map(s -> s.m_41720_().toString()).collect(Collectors.joining(", ")));
            } else {
                System.out.println("registered " + kind + " " + id);
            }
        }));
    }

    private void login() {
        ServerLevel level = server.m_129783_();
        if (player == null) {
            // The UUID is derived from the name, so Dev has the same UUID on every run.
            player = new ServerPlayer(server, level, new GameProfile(UUID.nameUUIDFromBytes("Dev".getBytes(StandardCharsets.UTF_8)), "Dev"));
            player.m_6034_(0.5, 64, 0.5);
        }
        level.m_7967_(player);
        server.m_6846_().m_11314_().add(player);
        System.out.println("Dev joined the game");
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    /** Takes one action and returns what it printed. */
    public String run(String line) {
        return captured(() -> {
            ServerLevel level = server.m_129783_();
            Map<Integer, Entity> before = new HashMap<>();
            level.m_8583_().forEach(e -> before.put(e.m_19879_(), e));
            act(line.trim().split("\\s+"), level);
            if (player.f_36096_ != null && !player.f_36096_.m_6875_(player)) {
                player.f_36096_ = null;
                System.out.println("[screen] closed");
            }
            for (Entity e : level.m_8583_()) if (!before.containsKey(e.m_19879_())) System.out.println("+ " + describe(e));
            before.values().stream().filter(Entity::m_213877_).forEach(e -> System.out.println("- " + describe(e) + " (" + e.m_146911_() + ")"));
        });
    }

    private static String describe(Entity e) {
        String what = e instanceof ItemEntity item ? item.m_32055_().toString() : e.m_7755_().getString();
        return "#" + e.m_19879_() + " " + EntityType.m_20613_(e.m_6095_()) + " '" + what + "' at " + e.m_20182_();
    }

    private void act(String[] a, ServerLevel level) {
        switch (a[0]) {
            case "summon" -> {
                Entity e = net.minecraftforge.registries.ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(a[1])).m_20615_(level);
                e.m_6034_(a.length > 4 ? Double.parseDouble(a[2]) : player.m_20185_() + 2, a.length > 4 ? Double.parseDouble(a[3]) : player.m_20186_(), a.length > 4 ? Double.parseDouble(a[4]) : player.m_20189_());
                level.m_7967_(e);
            }
            case "give" -> {
                Item item = net.minecraftforge.registries.ForgeRegistries.ITEMS.getValue(new ResourceLocation(a[1]));
                if (item == null) throw new IllegalArgumentException("unknown item " + a[1]);
                player.m_21008_(hand(a, 2), new ItemStack(item));
                System.out.println("Dev holds " + player.m_21120_(hand(a, 2)) + " in " + hand(a, 2));
            }
            case "use" -> {
                Entity target = entity(level, a[1]);
                for (InteractionHand hand : InteractionHand.values()) {
                    PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(player, hand, target);
                    InteractionResult result = MinecraftForge.EVENT_BUS.post(event) ? event.getCancellationResult() : player.m_36157_(target, hand);
                    if (result.m_19077_()) break;
                }
            }
            case "hit" -> {
                LivingEntity target = (LivingEntity) entity(level, a[1]);
                float damage = a.length > 2 && !a[2].equals("arrow") ? Float.parseFloat(a[2]) : 1.0F;
                DamageSource source = a[a.length - 1].equals("arrow") ? player.m_269291_().m_269418_(new Arrow(level, player), player) : player.m_269291_().m_269075_(player);
                if (target.m_6469_(source, damage)) player.m_21335_(target);
                System.out.println(target.m_7755_().getString() + " health " + target.m_21223_() + "/" + target.m_21233_());
            }
            case "tooltip" -> {
                ItemStack stack = player.m_21120_(hand(a, 1));
                List<Component> lines = new ArrayList<>(List.of(stack.m_41786_()));
                MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(stack, player, lines));
                lines.forEach(l -> System.out.println(l.getString()));
            }
            case "say" -> {
                String text = String.join(" ", List.of(a).subList(1, a.length));
                if (!MinecraftForge.EVENT_BUS.post(new ServerChatEvent(player, text, Component.m_237113_(text)))) System.out.println("<Dev> " + text);
            }
            case "tick" -> {
                for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) server.m_5705_(() -> true);
            }
            case "data" -> {
                Entity e = entity(level, a[1]);
                System.out.println(describe(e) + " tags " + e.m_19880_());
                if (e instanceof LivingEntity living) System.out.println("health " + living.m_21223_() + "/" + living.m_21233_());
                if (e instanceof Mob mob) {
                    System.out.println("target " + mob.m_5448_());
                    System.out.println("goals " + mob.f_21345_.m_148105_());
                    System.out.println("target goals " + mob.f_21346_.m_148105_());
                }
            }
            case "lang" -> player.setLanguage(a[1]);
            case "tp" -> player.m_6021_(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]));
            // Restart keeps the same server and player objects, reloads only the level and posts
            // ServerStartingEvent again; a real restart builds a new server and player.
            case "restart" -> {
                server.m_6846_().m_11314_().remove(player);
                level.removeEntity(player);
                System.out.println("server stopped");
                level.reload();
                MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));
                login();
            }
            case "place" -> {
                ItemStack stack = player.m_21205_();
                if (!(stack.m_41720_() instanceof BlockItem item)) throw new IllegalArgumentException("not a block item: " + stack);
                level.m_7731_(pos(a), item.m_40614_().m_49966_(), 3);
                stack.m_41774_(1);
                System.out.println("placed " + item.m_40614_() + " at " + pos(a));
            }
            case "open" -> {
                BlockState state = level.m_8055_(pos(a));
                InteractionResult result = state.m_60734_().m_6227_(state, level, pos(a), player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.f_82478_, Direction.UP, pos(a), false));
                System.out.println("used " + state + ": " + result);
            }
            case "shift" -> {
                if (player.f_36096_ == null) throw new IllegalStateException("no screen is open");
                System.out.println("moved " + player.f_36096_.m_7648_(player, Integer.parseInt(a[1])));
                for (net.minecraft.world.inventory.Slot slot : player.f_36096_.f_38839_) if (slot.m_6657_()) System.out.println("slot " + slot.f_40219_ + ": " + slot.m_7993_());
            }
            case "break" -> System.out.println(level.m_46961_(pos(a), true) ? "broke " + pos(a) : "nothing to break");
            default -> System.out.println("unknown action " + a[0]);
        }
    }

    private static InteractionHand hand(String[] a, int index) {
        return a.length > index && a[index].equals("offhand") ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
    }

    private static Entity entity(ServerLevel level, String id) {
        Entity e = level.m_6815_(Integer.parseInt(id.replace("#", "")));
        if (e == null) throw new IllegalArgumentException("no entity #" + id);
        return e;
    }

    private static BlockPos pos(String[] a) {
        return new BlockPos(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
    }
}
