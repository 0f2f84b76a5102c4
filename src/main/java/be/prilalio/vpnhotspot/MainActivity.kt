/*
 * Shows one tab at a time in the fragment holder, switched by the bottom navigation: the clients
 * item opens the clients tab, and any other item opens the tethering tab.
 */
package be.prilalio.vpnhotspot

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import be.prilalio.vpnhotspot.client.ClientsFragment
import be.prilalio.vpnhotspot.databinding.ActivityMainBinding
import be.prilalio.vpnhotspot.manage.TetheringFragment

class MainActivity : AppCompatActivity() {
    lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        binding.navigation.setOnItemSelectedListener {
            supportFragmentManager.beginTransaction().replace(R.id.fragmentHolder,
                if (it.itemId == R.id.navigation_clients) ClientsFragment() else TetheringFragment()).commit()
            // Returning true marks the tapped item as selected.
            true
        }
        // Adds the default tab only on a fresh start. After recreation, the fragment manager
        // restores the tab it held, and replacing it here would throw that away.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.fragmentHolder, TetheringFragment()).commit()
        }
    }
}
