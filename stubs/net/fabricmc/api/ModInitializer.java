package net.fabricmc.api;

/** Stand-in for Fabric Loader's main entrypoint (not served here). */
public interface ModInitializer {
	void onInitialize();
}
