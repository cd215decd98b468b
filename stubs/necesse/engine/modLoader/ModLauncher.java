// Stand-in of the host game's API (not the game's code): only what the mod calls.
package necesse.engine.modLoader;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import necesse.engine.GlobalData;
import necesse.engine.modLoader.annotations.ModEntry;
import necesse.engine.modLoader.annotations.ModMethodPatch;
import necesse.engine.registries.ItemRegistry;
import necesse.engine.registries.ObjectRegistry;
import necesse.inventory.item.Item;
import necesse.level.gameObject.GameObject;

import net.bytebuddy.ByteBuddy;
import net.bytebuddy.agent.ByteBuddyAgent;
import net.bytebuddy.asm.Advice;
import net.bytebuddy.dynamic.DynamicType;
import net.bytebuddy.dynamic.loading.ClassReloadingStrategy;

import static net.bytebuddy.matcher.ElementMatchers.named;
import static net.bytebuddy.matcher.ElementMatchers.takesArguments;

/**
 * The game's part of loading a mod, and no more: finds the @ModEntry class, applies every
 * @ModMethodPatch class as advice at method exit, runs the lifecycle and loads the textures of what
 * was registered. The mod's classes must be on this class loader's class path.
 */
public class ModLauncher {

    public static void main(String[] args) throws Exception {
        if (args.length < 2) {
            System.err.println("usage: ModLauncher <mod jar or classes folder> <mod version> [app-data folder]");
            System.exit(2);
        }
        if (args.length > 2) {
            System.setProperty(GlobalData.APP_DATA_PROPERTY, args[2]);
        }
        LoadedMod mod = load(Paths.get(args[0]), args[1]);
        System.out.println("Loaded " + mod.entryClass.getName() + " " + mod.version + ": " + mod.patchCount + " patches, "
                + ItemRegistry.getItems().size() + " items, " + ObjectRegistry.getObjects().size() + " objects; app data in "
                + GlobalData.appDataPath());
    }

    public static LoadedMod load(Path modLocation, String version) throws Exception {
        ClassLoader loader = ModLauncher.class.getClassLoader();
        Class<?> entry = null;
        Map<Class<?>, List<Class<?>>> patches = new LinkedHashMap<>();
        for (String name : classNames(modLocation)) {
            if (name.startsWith("necesse.")) {
                continue; // the game's own classes
            }
            Class<?> type = Class.forName(name, false, loader);
            if (type.isAnnotationPresent(ModEntry.class)) {
                entry = type;
            }
            ModMethodPatch patch = type.getAnnotation(ModMethodPatch.class);
            if (patch != null) {
                patches.computeIfAbsent(patch.target(), t -> new ArrayList<>()).add(type);
            }
        }
        if (entry == null) {
            throw new IllegalStateException("No @ModEntry class in " + modLocation);
        }
        LoadedMod mod = new LoadedMod(entry, version);
        ByteBuddyAgent.install();
        for (Map.Entry<Class<?>, List<Class<?>>> target : patches.entrySet()) {
            // Redefined from the class file each time, so a second load does not stack the advice.
            DynamicType.Builder<?> builder = new ByteBuddy().redefine(target.getKey());
            for (Class<?> patchClass : target.getValue()) {
                ModMethodPatch patch = patchClass.getAnnotation(ModMethodPatch.class);
                target.getKey().getDeclaredMethod(patch.name(), patch.arguments()); // throws when the method is missing
                builder = builder.visit(Advice.to(patchClass).on(named(patch.name()).and(takesArguments(patch.arguments()))));
                mod.patchCount++;
            }
            builder.make().load(target.getKey().getClassLoader(), ClassReloadingStrategy.fromInstalledAgent());
        }
        Object instance = entry.getConstructor().newInstance();
        LoadedMod.setRunningMod(mod);
        try {
            mod.settings = (ModSettings) call(instance, "initSettings");
            call(instance, "preInit");
            call(instance, "init");
            call(instance, "initResources");
            call(instance, "postInit");
        } finally {
            LoadedMod.setRunningMod(null);
        }
        for (Item item : ItemRegistry.getItems()) {
            item.loadTextures();
        }
        for (GameObject object : ObjectRegistry.getObjects()) {
            object.loadTextures();
        }
        return mod;
    }

    private static Object call(Object instance, String methodName) throws Exception {
        Method method;
        try {
            method = instance.getClass().getMethod(methodName);
        } catch (NoSuchMethodException e) {
            return null; // lifecycle methods are optional
        }
        return method.invoke(instance);
    }

    private static List<String> classNames(Path location) throws IOException {
        List<String> files;
        if (Files.isDirectory(location)) {
            try (Stream<Path> walk = Files.walk(location)) {
                files = walk.map(p -> location.relativize(p).toString().replace('\\', '/')).collect(Collectors.toList());
            }
        } else {
            try (JarFile jar = new JarFile(location.toFile())) {
                files = jar.stream().map(e -> e.getName()).collect(Collectors.toList());
            }
        }
        return files.stream().filter(f -> f.endsWith(".class") && !f.endsWith("module-info.class"))
                .map(f -> f.substring(0, f.length() - ".class".length()).replace('/', '.')).collect(Collectors.toList());
    }
}
