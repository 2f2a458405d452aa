/*
 * Handles the getMuleEgg command. A player gets the item from MuleLink.getMuleEgg in their
 * inventory, plus a prefixed confirmation. Any other sender gets a plain yellow refusal. It always
 * returns true, so Bukkit never prints a usage message.
 */
package talvaza.github.mulelink;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class GetMuleEgg implements CommandExecutor {
    private MuleLink instance;

    public GetMuleEgg(MuleLink instance) {
        this.instance = instance;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (!(sender instanceof Player player)) {
            sender.sendMessage("§eOnly players can get a Mule Egg.");
            return true;
        }
        // The egg goes into whatever inventory slot addItem chooses.
        player.getInventory().addItem(instance.getMuleEgg());
        instance.sendPlayerMessage(player, "You got a Mule Egg.");
        return true;
    }
}
