package app.firework

import com.badlogic.gdx.ApplicationAdapter
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.GL20
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.scenes.scene2d.Stage
import app.dispatch2.AssetDirectory
import app.dispatch2.MultiTargetWrapper

/** libGDX firework wallpaper: rockets and explosions are actors on the stage. */
class FireworkRenderer : ApplicationAdapter() {
    var paused = false
    var explosionTexture: Texture? = null
    val rocketTextures = ArrayList<Texture>()
    lateinit var stage: Stage
    var speed = 250.0f
    var particleDir: String? = null
    val pendingParticles = ArrayList<ParticleSpawn>()
    var backgroundPath: String? = null
    var backgroundChanged = false

    /** Draws the image at path behind the fireworks from the next frame on. */
    fun setBackground(path: String?, reload: Boolean) {
        backgroundPath = path
        backgroundChanged = reload
    }

    /** Takes the rocket, the explosion and the particles from the effect pack in dir. */
    fun loadArt(dir: String) {
        val resolver = MultiTargetWrapper(AssetDirectory(dir), 0)
        explosionTexture = Texture(resolver.resolve("explosion.png"))
        rocketTextures.add(Texture(resolver.resolve("rocket.png")))
        particleDir = dir
    }

    override fun create() {
        stage = Stage()
    }

    override fun render() {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT)
        stage.act(Gdx.graphics.deltaTime)
        stage.draw()
    }

    override fun pause() { paused = true }

    override fun resume() { paused = false }
}
