// Stand-in for NeoForge's loader: the physical side a class belongs to.
package net.neoforged.api.distmarker;

public enum Dist {
    /**
     * Only CLIENT here; NeoForge also has DEDICATED_SERVER.
     */
    CLIENT
}
