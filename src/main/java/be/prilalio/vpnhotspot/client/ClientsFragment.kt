package be.prilalio.vpnhotspot.client

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.BaseObservable
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import be.prilalio.vpnhotspot.databinding.FragmentClientsBinding

class ClientsFragment : Fragment() {
    class TrafficRate : BaseObservable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentClientsBinding.inflate(inflater, container, false)
        binding.clients.layoutManager = LinearLayoutManager(context)
        binding.swipeRefresher.setOnRefreshListener { binding.swipeRefresher.isRefreshing = false }
        return binding.root
    }
}
