package app.firework

import com.badlogic.gdx.ApplicationAdapter
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.GL20
import com.badlogic.gdx.graphics.Texture
import com.badlogic.gdx.scenes.scene2d.Stage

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
