// Stand-in of Bukkit's Material: the few materials used here.
package org.bukkit;

public enum Material {
	AIR, BOOK, PAPER;

	public static Material getMaterial(String name) {
		for (Material material : values()) {
			if (material.name().equals(name)) return material;
		}
		return null;
	}
}
