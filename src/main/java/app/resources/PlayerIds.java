/*
 * Holds one int constant, assigned in a static block rather than inline.
 */
package app.resources;

public final class PlayerIds {

	public static final int ayp_youtube_player;

	static {
		ayp_youtube_player = 2131755008;
	}

}
